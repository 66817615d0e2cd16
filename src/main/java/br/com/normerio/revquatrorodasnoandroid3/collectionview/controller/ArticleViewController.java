/*
 * Builds everything needed to show one article element, all inside the constructor. It makes the
 * article view with the view factory and a DynamicContentContext holding the element, the article
 * and the article's shared resources. It then asks the fragment's controller factory for the
 * content controller that fits that context. So the content controller exists as soon as this
 * controller does, and it keeps the same context for its whole life.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.DynamicContentContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.ArticleView;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.EntityView;
import br.com.normerio.revquatrorodasnoandroid3.model.Article;
import br.com.normerio.revquatrorodasnoandroid3.model.SharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.DynamicContentSharedResource;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The controller of an article element: an ArticleView and the controller of the article's
 * content, which the fragment's ViewControllerFactory chooses.
 */
public class ArticleViewController extends AbstractEntityViewController {

    /**
     * Kept from the constructor argument; the content controller factory receives the same value.
     */
    private final boolean _isFocusedEntity;
    private final ArticleView _view;
    private final DynamicContentContext _contentContext;
    private final AbstractArticleContentViewController _contentViewController;

    public ArticleViewController(CollectionContext collectionContext, CollectionElement collectionElement,
        Article article, int indexFromFocus, int viewableElementIndex, boolean isFocusedEntity,
        boolean isPurgeOperation, ViewFactory viewFactory, BackgroundExecutor executor, ThreadUtils threadUtils,
        DeviceUtils deviceUtils, SignalFactory signalFactory, ArticleViewUtils articleViewUtils) {
        super(collectionContext, collectionElement, indexFromFocus, viewableElementIndex, isPurgeOperation);
        _isFocusedEntity = isFocusedEntity;
        _view = viewFactory.createArticleView(collectionContext.getActivity());

        // Unwraps each join to its SharedResource, keeping the article's own order; an article
        // with no joins gives an empty list, not null.
        List<SharedResource> sharedResources = new ArrayList<SharedResource>();
        for (DynamicContentSharedResource join : article.getSharedResources()) {
            sharedResources.add(join.getSharedResource());
        }
        // The context is built before the factory call because the factory receives it; the same
        // instance stays in _contentContext.
        _contentContext = new DynamicContentContext(collectionElement, article, sharedResources);
        // The context, focus distance and focus flag go to the factory unchanged, and the
        // controller it returns is kept for getContentViewController.
        _contentViewController = collectionContext.getFragment().getControllerFactory()
            .createArticleContentViewController(collectionContext, _contentContext, indexFromFocus, isFocusedEntity);
    }

    @Override
    public EntityView getView() {
        return _view;
    }

    public AbstractArticleContentViewController getContentViewController() {
        return _contentViewController;
    }
}
