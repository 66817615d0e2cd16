/*
 * Stores one boolean, the push opt-in, in the private "push" preferences file. Reads fall back to
 * false when it was never set, and writes go through apply.
 */
package br.com.normerio.revquatrorodasnoandroid3.push;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's push-notification opt-in, kept in the preferences.
 */
@Singleton
public class PushService {

    static final String PREFERENCES_NAME = "push";
    static final String KEY_OPTED_IN = "UserOptedIn";

    private final SharedPreferences _preferences;

    @Inject
    public PushService(Context context) {
        // MODE_PRIVATE keeps the file to this app. As a singleton, the graph shares this one
        // preferences handle.
        _preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isUserOptedIn() {
        return _preferences.getBoolean(KEY_OPTED_IN, false);
    }

    public void setUserPushOptIn(boolean optedIn) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after returns the new value.
        _preferences.edit().putBoolean(KEY_OPTED_IN, optedIn).apply();
    }
}
