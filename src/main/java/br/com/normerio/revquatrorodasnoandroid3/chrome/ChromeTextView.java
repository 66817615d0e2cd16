/*
 * A TextView that can be coloured by a chrome style.
 */
package br.com.normerio.revquatrorodasnoandroid3.chrome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;

/**
 * A TextView that takes a chrome style.
 */
public class ChromeTextView extends TextView {

    public ChromeTextView(Context context) {
        super(context);
    }

    /**
     * The context and attributes form is the one layout inflation uses.
     */
    public ChromeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the text in the style's primary colour. The app ships no custom font, so the
     * FontUtils leaves the typeface as it is.
     */
    public void setCustomStyle(ChromeStyleDescriptor styleDescriptor, FontUtils fontUtils) {
        // A null style, or one without a primary colour, leaves the current text colour in place.
        if (styleDescriptor != null && styleDescriptor.primaryColor != null) {
            setTextColor(styleDescriptor.primaryColor);
        }
    }
}
