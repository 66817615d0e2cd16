/*
 * A preference category that keeps a chrome style and applies it to its header each time it is
 * bound.
 */
package br.com.normerio.revquatrorodasnoandroid3.chrome.prefs;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.View;

import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeStyleDescriptor;

/**
 * A PreferenceCategory whose header takes a chrome style.
 */
public class ChromePreferenceCategory extends PreferenceCategory {

    private ChromeStyleDescriptor _styleDescriptor;

    public ChromePreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomStyle(ChromeStyleDescriptor styleDescriptor) {
        _styleDescriptor = styleDescriptor;
        // notifyChanged makes a shown header bind again with the new style.
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Colours the header after super.onBindView has filled it, through the same bindStyle as
        // ChromePreference.
        ChromePreference.bindStyle(view, _styleDescriptor);
    }
}
