/*
 * Loads the bundled settings properties once, at construction, and serves them as strings;
 * setValue can later override any key in memory. getString trims values and turns empty ones into
 * null, and the typed getters build on that: flags are false unless the value reads "true", and
 * the delivery URL is plain concatenation. Reads and writes are synchronized on the instance.
 */
package br.com.normerio.revquatrorodasnoandroid3.configuration;

import android.content.Context;

import br.com.normerio.revquatrorodasnoandroid3.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings: res/raw/settings.properties, with any value set later through
 * {@link #setValue} (the backdoor file) taking its place.
 */
@Singleton
public class SettingsService {

    private final Properties _properties = new Properties();

    @Inject
    public SettingsService(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.settings)) {
            _properties.load(in);
        } catch (IOException e) {
            // A missing or unreadable resource makes construction fail instead of leaving an empty
            // settings set.
            throw new IllegalStateException("Cannot read res/raw/settings.properties", e);
        }
    }

    /**
     * @return the value of the key, or null when it is absent or empty
     */
    public synchronized String getString(String key) {
        String value = _properties.getProperty(key);
        if (value == null) {
            return null;
        }
        value = value.trim();
        return value.isEmpty() ? null : value;
    }

    /**
     * Sets a value over the one read from the settings file.
     */
    public synchronized void setValue(String key, String value) {
        // Null is stored as an empty string because Properties rejects null values; getString then
        // reports it as null, so setting null hides the file's value.
        _properties.setProperty(key, value == null ? "" : value);
    }

    public boolean isPreview() {
        // Absent, empty or any text other than "true" (in any case) gives false; for example,
        // "TRUE" gives true and "yes" gives false.
        return Boolean.parseBoolean(getString("Preview"));
    }

    public boolean isPushEnabled() {
        return Boolean.parseBoolean(getString("PushEnabled"));
    }

    public String getSegmentName() {
        return getString("SegmentName");
    }

    public String getDeliveryEndpoint() {
        return getString("DeliveryEndpoint");
    }

    /**
     * @param href a path that starts with "/"
     * @return the delivery endpoint joined with the href
     */
    public String createDeliveryUrl(String href) {
        return getDeliveryEndpoint() + href;
    }
}
