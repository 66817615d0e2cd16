/*
 * Maps a volume id to a StorageLocation and reads the user's choice from the private "storage"
 * preferences file. getLocation builds the internal location from the files directory. Any other
 * id is looked up among the external files directories from getExternalStorageDirs. Locations are
 * built anew on every call, so a removed external volume resolves to null instead of a stale
 * object.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The storage locations: the internal files directory and the external files directories. A
 * location is named by its volume id, {@link #INTERNAL_VOLUME_ID} or the external directory's path.
 */
public class StorageUtils {

    public static final String INTERNAL_VOLUME_ID = "internal";
    static final String PREFERENCES_NAME = "storage";
    /**
     * Package-private, like PREFERENCES_NAME, so code in this package can read and write the same
     * file and key.
     */
    static final String KEY_SELECTED_VOLUME_ID = "SelectedLocationVolumeId";

    private final Context _context;
    private final SharedPreferences _preferences;

    @Inject
    public StorageUtils(Context context) {
        _context = context;
        _preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the id of the location the user chose; internal until one is chosen
     */
    public String getSelectedLocationVolumeId() {
        return _preferences.getString(KEY_SELECTED_VOLUME_ID, INTERNAL_VOLUME_ID);
    }

    /**
     * @return the location with that id, or null when no such location is there now
     */
    public StorageLocation getLocation(String volumeId) {
        // The constant is the receiver, so a null id falls through to the external scan, matches
        // nothing there and ends as null.
        if (INTERNAL_VOLUME_ID.equals(volumeId)) {
            return new StorageLocation(_context.getFilesDir(), true);
        }
        for (File dir : getExternalStorageDirs(null)) {
            // Null entries for unavailable volumes are skipped. An id matches only the exact
            // string from getAbsolutePath, so a trailing slash or a different form of the same
            // path finds nothing.
            if (dir != null && dir.getAbsolutePath().equals(volumeId)) {
                return new StorageLocation(dir, false);
            }
        }
        return null;
    }

    /**
     * @param type the subdirectory type as for Context.getExternalFilesDirs, or null
     * @return a new, mutable list of the external files directories; an entry is null where a
     *         volume is not available
     */
    public List<File> getExternalStorageDirs(String type) {
        // The array is copied into an ArrayList so callers can add or remove entries without
        // affecting what ContextCompat returned.
        return new ArrayList<>(Arrays.asList(ContextCompat.getExternalFilesDirs(_context, type)));
    }
}
