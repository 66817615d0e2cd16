/*
 * Writes string values to the app's default SharedPreferences, which are fetched once from the
 * injected context.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;

/**
 * Values kept in the app's default SharedPreferences.
 */
public class PreferencesService {

    private final SharedPreferences _preferences;

    @Inject
    public PreferencesService(Context context) {
        _preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setString(String key, String value) {
        // apply() updates memory at once and writes to disk asynchronously, so no failure is
        // reported. Passing a null value removes the key.
        _preferences.edit().putString(key, value).apply();
    }
}
