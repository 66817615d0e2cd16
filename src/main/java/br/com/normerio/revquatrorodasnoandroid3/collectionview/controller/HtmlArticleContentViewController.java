/*
 * Content controller for articles whose content is HTML; it adds nothing to the base class, whose
 * constructor stores all six arguments.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.analytics.ArticleEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.DynamicContentContext;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;

/**
 * The controller of an article's HTML content, shown by a web view.
 */
public class HtmlArticleContentViewController extends AbstractArticleContentViewController {

    public HtmlArticleContentViewController(CollectionContext collectionContext,
        DynamicContentContext dynamicContentContext, int indexFromFocus, SignalFactory signalFactory,
        CollectionEvents collectionEvents, ArticleEvents articleEvents) {
        // The arguments match the base constructor in order exactly; unlike the fixed-layout
        // controller, it takes no focus flag.
        super(collectionContext, dynamicContentContext, indexFromFocus, signalFactory, collectionEvents, articleEvents);
    }
}
