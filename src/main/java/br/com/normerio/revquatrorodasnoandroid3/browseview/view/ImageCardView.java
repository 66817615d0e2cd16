/*
 * An ImageView card that adds nothing of its own to ImageView.
 */
package br.com.normerio.revquatrorodasnoandroid3.browseview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A card of a browse page that shows an image. Root of R.layout.image_card_view.
 */
public class ImageCardView extends ImageView {

    /**
     * This is the constructor layout inflation calls.
     */
    public ImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
