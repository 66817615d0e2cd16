/*
 * Plain stand-in for the sign-in SDK's class of this name (the SDK is not available). Not the real
 * SDK: it only carries the display name read by AdobeAuthManager from the stand-in's profile file.
 */
package com.adobe.creativesdk.foundation.auth;

/**
 * The signed-in user.
 */
public class AdobeAuthUserProfile {

    private final String _displayName;

    public AdobeAuthUserProfile(String displayName) {
        _displayName = displayName;
    }

    public String getDisplayName() {
        return _displayName;
    }
}
