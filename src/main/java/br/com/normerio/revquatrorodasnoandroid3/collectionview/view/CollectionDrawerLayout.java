/*
 * A DrawerLayout inflated from XML that keeps a reference to its Activity, which is set after
 * inflation through setActivity.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The collection activity's content. Root of R.layout.activity_collection, which holds
 * R.id.collection_container.
 */
public class CollectionDrawerLayout extends DrawerLayout {

    private Activity _activity;

    public CollectionDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ties the layout to the activity that shows it (ViewFactory does this before handing it out).
     */
    public void setActivity(Activity activity) {
        // The field is null until this call; a later call replaces the earlier activity.
        _activity = activity;
    }
}
