/*
 * Plain stand-in for the sign-in SDK's class of this name (the SDK is not available). Not the real
 * SDK: logout() is handed to the stand-in AdobeAuthManager.
 */
package com.adobe.creativesdk.foundation.auth;

import com.adobe.creativesdk.foundation.internal.auth.AdobeAuthManager;

/**
 * The sign-in user interface's manager; only its logout is used.
 */
public class AdobeUXAuthManager {

    private static final AdobeUXAuthManager INSTANCE = new AdobeUXAuthManager();

    public static AdobeUXAuthManager getSharedAuthManager() {
        return INSTANCE;
    }

    /**
     * Signs out; the registered logout observers hear the outcome.
     */
    public void logout() {
        AdobeAuthManager.sharedAuthManager().logout();
    }
}
