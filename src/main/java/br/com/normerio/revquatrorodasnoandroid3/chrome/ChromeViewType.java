/*
 * Lists the four stylable chrome parts, each with its settings key prefix.
 */
package br.com.normerio.revquatrorodasnoandroid3.chrome;

/**
 * The parts of the app's chrome that the settings can style; each names its key prefix in the
 * settings (e.g. NavigationBarStyle.BackgroundColor).
 */
public enum ChromeViewType {
    NAVIGATION_BAR_STYLE("NavigationBarStyle"),
    STATUS_BAR_STYLE("StatusBarStyle"),
    SETTINGS("SettingsStyle"),
    UPDATE_PILL_STYLE("UpdatePillStyle");

    private final String _settingsPrefix;

    ChromeViewType(String settingsPrefix) {
        _settingsPrefix = settingsPrefix;
    }

    /**
     * Package-private; ChromeCustomization joins it with a key suffix to read each colour setting.
     */
    String getSettingsPrefix() {
        return _settingsPrefix;
    }
}
