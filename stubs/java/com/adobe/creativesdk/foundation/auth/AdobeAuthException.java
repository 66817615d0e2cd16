/*
 * Plain stand-in for the sign-in SDK's class of this name (the SDK is not available). Not the real
 * SDK.
 */
package com.adobe.creativesdk.foundation.auth;

/**
 * A failed sign-in operation, such as a logout with nobody signed in.
 */
public class AdobeAuthException extends Exception {

    public AdobeAuthException(String message) {
        super(message);
    }
}
