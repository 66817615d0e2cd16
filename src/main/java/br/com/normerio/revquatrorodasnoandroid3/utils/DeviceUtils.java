/*
 * Reports the installed package's version name and code, decides whether an activity may rotate,
 * and names the current orientation. Version values come from the PackageManager entry for this
 * app's own package. Orientation choices come from the current resource configuration.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import javax.inject.Inject;

/**
 * The app's version and the device's screen orientation.
 */
public class DeviceUtils {

    /** Devices whose smallest width reaches this many dp are tablets. */
    static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private final Context _context;

    @Inject
    public DeviceUtils(Context context) {
        _context = context;
    }

    /**
     * @return the package's version name
     */
    public String getMarketingVersion() {
        return getPackageInfo().versionName;
    }

    /**
     * @return the package's version code
     */
    @SuppressWarnings("deprecation")
    public String getClientVersion() {
        // The integer code is turned into a String, so 42 comes back as "42".
        return String.valueOf(getPackageInfo().versionCode);
    }

    /**
     * Tablets turn with the device; phones stay in portrait.
     */
    public void setOrientation(Activity activity) {
        // smallestScreenWidthDp does not change with rotation. A device measuring 600 dp or more
        // counts as a tablet and may rotate; a 360 dp phone is locked to portrait.
        boolean tablet = activity.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
        activity.setRequestedOrientation(tablet
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * @return "landscape" or "portrait"
     */
    public String getCurrentOrientation() {
        // Any configuration that is not landscape, including an undefined orientation, is reported
        // as "portrait".
        return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "landscape" : "portrait";
    }

    private PackageInfo getPackageInfo() {
        try {
            return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is wrapped in an unchecked exception, so the version
            // getters need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
