/*
 * A collection-element view that adds nothing to EntityView beyond its own type.
 */
package br.com.normerio.revquatrorodasnoandroid3.browseview.view;

import android.content.Context;
import android.util.AttributeSet;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.EntityView;

/**
 * The view of a collection element that is itself a collection. Root of
 * R.layout.view_browse_view_container.
 */
public class BrowseView extends EntityView {

    /**
     * The context and attributes form lets the layout inflater build it.
     */
    public BrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
