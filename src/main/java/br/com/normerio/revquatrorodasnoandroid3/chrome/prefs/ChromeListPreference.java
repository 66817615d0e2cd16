/*
 * A list preference that keeps a chrome style and applies it each time its row is bound.
 */
package br.com.normerio.revquatrorodasnoandroid3.chrome.prefs;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;

import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeStyleDescriptor;

/**
 * A ListPreference whose row takes a chrome style.
 */
public class ChromeListPreference extends ListPreference {

    private ChromeStyleDescriptor _styleDescriptor;

    public ChromeListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomStyle(ChromeStyleDescriptor styleDescriptor) {
        _styleDescriptor = styleDescriptor;
        // Asks for a rebind, so a row already on screen takes the new style at once.
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Colours the row only after super.onBindView has filled its title and summary views.
        ChromePreference.bindStyle(view, _styleDescriptor);
    }
}
