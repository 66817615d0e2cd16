/*
 * A FrameLayout splash view created by inflation, which postConstruct then makes visible.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shown while a collection opens. Root of R.layout.view_splash_screen.
 */
public class SplashScreenView extends FrameLayout {

    public SplashScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called once after inflation, before the view is added to its container.
     */
    public void postConstruct() {
        // Forces VISIBLE whatever visibility the layout XML declared, so the view shows as soon as
        // it is added.
        setVisibility(View.VISIBLE);
    }
}
