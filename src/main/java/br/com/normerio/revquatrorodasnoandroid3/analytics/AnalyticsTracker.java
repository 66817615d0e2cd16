/*
 * Keeps usage-tracking state in a private preferences file named analytics: a device id made on
 * first request and the opt-in flag, which defaults to off. Clicks are added to an in-memory list
 * only while the flag is on, and callers read a copy of that list.
 */
package br.com.normerio.revquatrorodasnoandroid3.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Usage tracking: the user's opt-in, the device id, and the events tracked while opted in.
 * Tracked URL clicks are kept in memory; this build sends them nowhere.
 */
@Singleton
public class AnalyticsTracker {

    /** Where a tracked URL is opened. */
    public enum UrlDestination {
        IN_DEVICE_BROWSER
    }

    static final String PREFERENCES_NAME = "analytics";
    static final String KEY_DEVICE_ID = "DeviceId";
    static final String KEY_OPTED_IN = "OptedIn";

    private final SharedPreferences _preferences;
    /**
     * Synchronized because clicks may be tracked from several threads; the list lives only as long
     * as this singleton.
     */
    private final List<String> _trackedUrlClicks = Collections.synchronizedList(new ArrayList<String>());

    @Inject
    public AnalyticsTracker(Context context) {
        _preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the device's id, made once and kept in the preferences
     */
    public synchronized String getDeviceId() {
        String id = _preferences.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            _preferences.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public boolean isOptedIn() {
        // False until setPrivacyStatus stores a value, so a new install tracks nothing.
        return _preferences.getBoolean(KEY_OPTED_IN, false);
    }

    /**
     * @param optedIn true when the user agrees to usage tracking
     */
    public void setPrivacyStatus(boolean optedIn) {
        _preferences.edit().putBoolean(KEY_OPTED_IN, optedIn).apply();
    }

    /**
     * Records a click on a URL, only when the user has opted in.
     */
    public void trackURLClick(String url, UrlDestination destination, Map<String, String> contextData) {
        if (isOptedIn()) {
            _trackedUrlClicks.add(url);
        }
    }

    /**
     * @return the URLs of the clicks recorded so far, oldest first
     */
    public List<String> getTrackedUrlClicks() {
        // Copying iterates the list, and a synchronized list needs its own lock held while it is
        // iterated.
        synchronized (_trackedUrlClicks) {
            return new ArrayList<>(_trackedUrlClicks);
        }
    }
}
