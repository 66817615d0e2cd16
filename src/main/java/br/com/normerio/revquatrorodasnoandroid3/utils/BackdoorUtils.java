/*
 * Applies the key-value pairs from a file in the app's private files directory to the settings
 * service. It is a single pass: a missing file changes nothing, and an unreadable file is logged
 * and changes nothing. Otherwise each key is written with its value trimmed, and later settings
 * reads see these values.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import android.content.Context;

import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;

/**
 * Loads the backdoor file, {@code <filesDir>/backdoor.properties}, whose values override the settings.
 */
public class BackdoorUtils {

    static final String BACKDOOR_FILE_NAME = "backdoor.properties";

    private final Context _context;
    private final SettingsService _settingsService;

    @Inject
    public BackdoorUtils(Context context, SettingsService settingsService) {
        _context = context;
        _settingsService = settingsService;
    }

    /**
     * Puts every key of the backdoor file into the settings; does nothing when there is no file.
     */
    public void loadBackdoorFile() {
        File file = new File(_context.getFilesDir(), BACKDOOR_FILE_NAME);
        // isFile is false both when nothing exists at the path and when the path names a
        // directory, so either case is a quiet no-op.
        if (!file.isFile()) {
            return;
        }
        Properties properties = new Properties();
        // The try-with-resources block closes the stream whether the load succeeds or fails.
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.ACTIVITY, e, "Cannot read %s", file);
            // Loading finishes before any key is applied, so a read failure leaves every setting
            // as it was rather than half-applied.
            return;
        }
        // Keys come from a set, so they are applied in no fixed order. Trimming drops trailing
        // blanks that the properties format keeps; "a = x  " becomes "x".
        for (String key : properties.stringPropertyNames()) {
            _settingsService.setValue(key, properties.getProperty(key).trim());
        }
    }
}
