/*
 * A FrameLayout with only the XML inflation constructor, so it is created by inflating its layout
 * and adds no members of its own.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the view of the element in focus. Root of R.layout.fragment_collection.
 */
public class CollectionView extends FrameLayout {

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
