/*
 * A FrameLayout with only the XML inflation constructor, so it is created from its layout; it
 * declares nothing beyond that constructor.
 */
package br.com.normerio.revquatrorodasnoandroid3.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of content that scrolls in both directions. Root of R.layout.view_scrollview2d.
 */
public class ScrollView2D extends FrameLayout {

    public ScrollView2D(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
