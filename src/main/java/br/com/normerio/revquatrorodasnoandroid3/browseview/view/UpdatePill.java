/*
 * A TextView that adds no behaviour; its text and look come from its layout.
 */
package br.com.normerio.revquatrorodasnoandroid3.browseview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The pill that tells that a newer version of the collection is there. Root of
 * R.layout.view_update_pill; its word comes from the layout.
 */
public class UpdatePill extends TextView {

    /**
     * Layout inflation calls this constructor with the XML attributes.
     */
    public UpdatePill(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
