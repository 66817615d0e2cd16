/*
 * Turns the settings into chrome styles and applies them. getStyleDescriptorFor builds a style for
 * a ChromeViewType from three settings keys, and the other public methods all start from it:
 * registerViews and registerGenericView set colours on views and preferences, and
 * getCustomDrawable tints a drawable resource. No style is cached, so each call reads the settings
 * again; when a type has none of its keys, every method does nothing or returns null.
 */
package br.com.normerio.revquatrorodasnoandroid3.chrome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import br.com.normerio.revquatrorodasnoandroid3.chrome.prefs.ChromeCheckBoxPreference;
import br.com.normerio.revquatrorodasnoandroid3.chrome.prefs.ChromeListPreference;
import br.com.normerio.revquatrorodasnoandroid3.chrome.prefs.ChromePreference;
import br.com.normerio.revquatrorodasnoandroid3.chrome.prefs.ChromePreferenceCategory;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The chrome styles named in the settings, and their use on views and preferences. The settings
 * are read on each call, so a value set later (the backdoor file) applies from then on.
 */
@Singleton
public class ChromeCustomization {

    /**
     * Suffixes joined to a type's prefix; NAVIGATION_BAR_STYLE with PRIMARY_COLOR reads the key
     * NavigationBarStyle.PrimaryColor.
     */
    static final String BACKGROUND_COLOR = ".BackgroundColor";
    static final String BACKGROUND_OPACITY = ".BackgroundOpacity";
    static final String PRIMARY_COLOR = ".PrimaryColor";

    private final Context _context;
    private final SettingsService _settingsService;
    private final FontUtils _fontUtils;

    @Inject
    public ChromeCustomization(Context context, SettingsService settingsService, FontUtils fontUtils) {
        _context = context;
        _settingsService = settingsService;
        _fontUtils = fontUtils;
    }

    /**
     * @return the style the settings give the type, or null when they style none of it
     */
    public ChromeStyleDescriptor getStyleDescriptorFor(ChromeViewType type) {
        String prefix = type.getSettingsPrefix();
        String background = _settingsService.getString(prefix + BACKGROUND_COLOR);
        String opacity = _settingsService.getString(prefix + BACKGROUND_OPACITY);
        String primary = _settingsService.getString(prefix + PRIMARY_COLOR);
        // Only when all three keys are missing is there no style; one key alone gives a descriptor
        // whose other fields are null.
        if (background == null && opacity == null && primary == null) {
            return null;
        }
        ChromeStyleDescriptor descriptor = new ChromeStyleDescriptor();
        // Color.parseColor turns a string such as #FF0000 into the ARGB int 0xFFFF0000 and throws
        // IllegalArgumentException for a string it cannot read; Float.valueOf throws
        // NumberFormatException in the same way.
        descriptor.backgroundColor = background == null ? null : Color.parseColor(background);
        descriptor.backgroundOpacity = opacity == null ? null : Float.valueOf(opacity);
        descriptor.primaryColor = primary == null ? null : Color.parseColor(primary);
        return descriptor;
    }

    /**
     * Applies the type's style to each view or chrome preference; null entries are skipped.
     */
    public void registerViews(ChromeViewType type, Object... views) {
        // The settings are read once here for all the views passed in.
        ChromeStyleDescriptor descriptor = getStyleDescriptorFor(type);
        if (descriptor == null) {
            return;
        }
        for (Object view : views) {
            // ChromeTextView is tested before View because it is itself a View; in the View branch
            // it would also get the background colour.
            if (view instanceof ChromeTextView) {
                ((ChromeTextView) view).setCustomStyle(descriptor, _fontUtils);
            } else if (view instanceof View) {
                // Any other view gets the background colour, and a TextView the primary colour
                // too; objects of no listed type are skipped.
                applyStyle(descriptor, (View) view);
            } else if (view instanceof ChromePreference) {
                ((ChromePreference) view).setCustomStyle(descriptor);
            } else if (view instanceof ChromeCheckBoxPreference) {
                ((ChromeCheckBoxPreference) view).setCustomStyle(descriptor);
            } else if (view instanceof ChromeListPreference) {
                ((ChromeListPreference) view).setCustomStyle(descriptor);
            } else if (view instanceof ChromePreferenceCategory) {
                ((ChromePreferenceCategory) view).setCustomStyle(descriptor);
            }
        }
    }

    /**
     * Gives the view the type's background colour, and a TextView its primary colour.
     */
    public void registerGenericView(ChromeViewType type, View view) {
        ChromeStyleDescriptor descriptor = getStyleDescriptorFor(type);
        // A null view, or a type with no style, leaves the view as it is.
        if (descriptor != null && view != null) {
            applyStyle(descriptor, view);
        }
    }

    /**
     * @param useBackgroundColor tint with the background colour instead of the primary colour
     * @return the drawable tinted with the style's colour, or null when the type has no such colour
     */
    public Drawable getCustomDrawable(ChromeViewType type, int drawableRes, boolean useBackgroundColor) {
        ChromeStyleDescriptor descriptor = getStyleDescriptorFor(type);
        // The flag chooses which colour; a missing descriptor or a missing chosen colour both end
        // in null, even when the other colour is set.
        Integer color = descriptor == null ? null
                : useBackgroundColor ? descriptor.backgroundColor : descriptor.primaryColor;
        if (color == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the colour filter does not reach other
        // drawables loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(_context, drawableRes).mutate();
        // SRC_IN keeps the drawable's shape and alpha and replaces its colours with the chosen
        // one.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    private static void applyStyle(ChromeStyleDescriptor descriptor, View view) {
        if (descriptor.backgroundColor != null) {
            view.setBackgroundColor(descriptor.backgroundColor);
        }
        if (descriptor.primaryColor != null && view instanceof TextView) {
            ((TextView) view).setTextColor(descriptor.primaryColor);
        }
    }
}
