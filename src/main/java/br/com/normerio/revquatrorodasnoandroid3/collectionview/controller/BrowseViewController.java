/*
 * Controls an element that is itself a collection by giving it a browse view. The view factory
 * makes that view with the activity of the collection context. The base class stores the element,
 * its positions and the purge flag. The view is created once, in the constructor, so getView
 * always returns the same instance.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.analytics.ArticleEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.BannerEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.SearchEvents;
import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.EntityView;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.operation.purge.PurgeManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.NetworkUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory;

/**
 * The controller of an element that is itself a collection: its browse view.
 */
public class BrowseViewController extends AbstractEntityViewController {

    /**
     * One instance per controller; CollectionViewController adds this same instance to the
     * collection view and later removes it.
     */
    private final EntityView _view;

    public BrowseViewController(CollectionContext collectionContext, CollectionElement collectionElement,
        int indexFromFocus, int viewableElementIndex, boolean isPurgeOperation, ThreadUtils threadUtils,
        BackgroundExecutor executor, SettingsService settingsService, DeviceUtils deviceUtils,
        ViewFactory viewFactory, NetworkUtils networkUtils, CollectionEvents collectionEvents,
        ArticleEvents articleEvents, BannerEvents bannerEvents, SignalFactory signalFactory,
        PurgeManager purgeManager, AuthenticationModel authenticationModel, SearchEvents searchEvents,
        PinManager pinManager, ChromeCustomization chromeCustomization) {
        // Java requires the super call first; it stores the element, the focus distance, the chunk
        // index and the purge flag before the view is made.
        super(collectionContext, collectionElement, indexFromFocus, viewableElementIndex, isPurgeOperation);
        // The view is created with the activity of the collection context as its Android context,
        // so that activity must already be set when this controller is built.
        _view = viewFactory.createBrowseView(collectionContext.getActivity());
    }

    @Override
    public EntityView getView() {
        return _view;
    }
}
