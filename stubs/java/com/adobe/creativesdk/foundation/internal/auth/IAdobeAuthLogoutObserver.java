/*
 * Plain stand-in for the sign-in SDK's interface of this name (the SDK is not available). Not the
 * real SDK.
 */
package com.adobe.creativesdk.foundation.internal.auth;

import com.adobe.creativesdk.foundation.auth.AdobeAuthException;

/**
 * Told the outcome of each logout.
 */
public interface IAdobeAuthLogoutObserver {

    void onSuccess();

    void onError(AdobeAuthException authError);
}
