/*
 * Holds the state every article content controller shares: the screen's collection context, the
 * dynamic content context built for the article, the distance from focus, and the signal and
 * analytics helpers. Subclasses pass all six values up through the protected constructor and then
 * read the final fields directly. None of these values can change after construction.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.analytics.ArticleEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.DynamicContentContext;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;

/**
 * The controller of an article's content, chosen by ViewControllerFactory from the kind of content.
 */
public abstract class AbstractArticleContentViewController {

    protected final CollectionContext _collectionContext;
    protected final DynamicContentContext _dynamicContentContext;
    protected final int _indexFromFocus;
    protected final SignalFactory _signalFactory;
    protected final CollectionEvents _collectionEvents;
    protected final ArticleEvents _articleEvents;

    /**
     * Protected, so only subclasses build it; it stores each argument exactly as given and checks
     * none of them for null.
     */
    protected AbstractArticleContentViewController(CollectionContext collectionContext,
        DynamicContentContext dynamicContentContext, int indexFromFocus, SignalFactory signalFactory,
        CollectionEvents collectionEvents, ArticleEvents articleEvents) {
        _collectionContext = collectionContext;
        _dynamicContentContext = dynamicContentContext;
        _indexFromFocus = indexFromFocus;
        _signalFactory = signalFactory;
        _collectionEvents = collectionEvents;
        _articleEvents = articleEvents;
    }
}
