/*
 * Controls the non-HTML content of an article laid out in fixed tiles. It passes the shared state
 * up to the base class. It also keeps whether the article is the focused element, which is the
 * only extra state among the content controllers here.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.analytics.ArticleEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.DynamicContentContext;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;

/**
 * The controller of a fit-to-screen article's non-HTML content, laid out in fixed tiles.
 */
public class FixedLayoutArticleContentViewController extends AbstractArticleContentViewController {

    /** True when the article is the focused element. */
    private final boolean _isFocusedEntity;

    public FixedLayoutArticleContentViewController(CollectionContext collectionContext,
        DynamicContentContext dynamicContentContext, int indexFromFocus, boolean isFocusedEntity,
        SignalFactory signalFactory, CollectionEvents collectionEvents, ArticleEvents articleEvents) {
        // The base stores the context, the content context, the distance, the signal factory and
        // both event sinks; only the focus flag is kept in this class.
        super(collectionContext, dynamicContentContext, indexFromFocus, signalFactory, collectionEvents, articleEvents);
        _isFocusedEntity = isFocusedEntity;
    }
}
