/*
 * Plain stand-in for the sign-in SDK's class of this name (the SDK is not available). Not the real
 * SDK: there is no sign-in service. The signed-in user is whoever the profile file names: a Java
 * properties file with a "displayName" key. Its path is the system property "signin.profile", else
 * the environment variable SIGNIN_PROFILE, else "signin.properties" in the app's files directory.
 * No file (or no display name) means nobody is signed in; logout deletes the file.
 */
package com.adobe.creativesdk.foundation.internal.auth;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;

import com.adobe.creativesdk.foundation.auth.AdobeAuthException;
import com.adobe.creativesdk.foundation.auth.AdobeAuthUserProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the sign-in state and the logout observers.
 */
public class AdobeAuthManager {

    private static final String PROFILE_PROPERTY = "signin.profile";
    private static final String PROFILE_ENV = "SIGNIN_PROFILE";
    private static final String PROFILE_FILE_NAME = "signin.properties";

    private static final AdobeAuthManager INSTANCE = new AdobeAuthManager();

    private final List<IAdobeAuthLogoutObserver> _logoutClients = new CopyOnWriteArrayList<>();

    public static AdobeAuthManager sharedAuthManager() {
        return INSTANCE;
    }

    /**
     * The signed-in user, read from the profile file; null when nobody is signed in.
     */
    public synchronized AdobeAuthUserProfile getUserProfile() {
        File file = profileFile();
        if (!file.isFile()) {
            return null;
        }

        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }

        String displayName = properties.getProperty("displayName");
        return displayName == null ? null : new AdobeAuthUserProfile(displayName);
    }

    public void registerLogoutClient(IAdobeAuthLogoutObserver observer) {
        if (observer != null && !_logoutClients.contains(observer)) {
            _logoutClients.add(observer);
        }
    }

    public void unregisterLogoutClient(IAdobeAuthLogoutObserver observer) {
        _logoutClients.remove(observer);
    }

    /**
     * Signs out by deleting the profile file, then tells each registered observer, on the
     * caller's thread: onSuccess after a sign-out, onError when nobody was signed in.
     */
    public void logout() {
        boolean signedOut;
        synchronized (this) {
            signedOut = getUserProfile() != null && profileFile().delete();
        }

        for (IAdobeAuthLogoutObserver observer : _logoutClients) {
            if (signedOut) {
                observer.onSuccess();
            } else {
                observer.onError(new AdobeAuthException("Nobody is signed in"));
            }
        }
    }

    private static File profileFile() {
        String path = System.getProperty(PROFILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            path = System.getenv(PROFILE_ENV);
        }
        if (path != null && !path.isEmpty()) {
            return new File(path);
        }
        return new File(MainApplication.getApplication().getFilesDir(), PROFILE_FILE_NAME);
    }
}
