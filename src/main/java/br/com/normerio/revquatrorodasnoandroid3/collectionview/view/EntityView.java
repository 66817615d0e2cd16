/*
 * A FrameLayout base for element views. The one-argument constructor serves views built in code,
 * such as ArticleView, and the two-argument one serves layout inflation.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view of one collection element (an article or a browse page) inside the CollectionView.
 */
public class EntityView extends FrameLayout {

    public EntityView(Context context) {
        super(context);
    }

    public EntityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
