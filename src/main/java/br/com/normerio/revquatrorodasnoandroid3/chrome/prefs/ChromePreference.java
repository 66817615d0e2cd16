/*
 * A preference that keeps a chrome style and applies it when its row is bound; bindStyle, shared
 * with the other chrome preferences, does the colouring.
 */
package br.com.normerio.revquatrorodasnoandroid3.chrome.prefs;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeStyleDescriptor;

/**
 * A Preference whose row takes a chrome style.
 */
public class ChromePreference extends Preference {

    /**
     * Null until setCustomStyle is called; until then the row keeps its default colours.
     */
    private ChromeStyleDescriptor _styleDescriptor;

    public ChromePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomStyle(ChromeStyleDescriptor styleDescriptor) {
        _styleDescriptor = styleDescriptor;
        // Asks for a rebind so a row already on screen takes the new style.
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        bindStyle(view, _styleDescriptor);
    }

    /**
     * Shows a preference row's title and summary in the style's primary colour.
     */
    static void bindStyle(View row, ChromeStyleDescriptor styleDescriptor) {
        // Without a style or a primary colour the row is left untouched.
        if (styleDescriptor == null || styleDescriptor.primaryColor == null) {
            return;
        }
        for (int id : new int[] {android.R.id.title, android.R.id.summary}) {
            View text = row.findViewById(id);
            // A missing id, or a view that is not a TextView, is skipped.
            if (text instanceof TextView) {
                ((TextView) text).setTextColor(styleDescriptor.primaryColor);
            }
        }
    }
}
