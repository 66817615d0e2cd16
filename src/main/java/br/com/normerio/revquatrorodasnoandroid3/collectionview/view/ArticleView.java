/*
 * An EntityView for articles, built in code from a Context alone.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.view;

import android.content.Context;

/**
 * The view of an article element.
 */
public class ArticleView extends EntityView {

    public ArticleView(Context context) {
        super(context);
    }
}
