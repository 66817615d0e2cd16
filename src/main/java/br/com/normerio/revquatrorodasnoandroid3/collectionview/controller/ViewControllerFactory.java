/*
 * Builds the collection view's controllers, its context and its helper managers, handing each the
 * shared services it needs so that callers pass only per-view arguments. The class is a singleton
 * whose twenty service fields are filled once by its injection adapter after the no-argument
 * constructor runs. Every create method therefore reads the same shared services and relies on
 * injection having already happened. createEntityViewController and
 * createArticleContentViewController pick a concrete controller from the type and flags of the
 * content, and each of the other methods constructs one object. createCollectionContext passes the
 * factory itself into the context it builds.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.analytics.ArticleEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.BannerEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.SearchEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.metrics.ReferralMetrics;
import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionActivity;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionFragment;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.DynamicContentContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.paywall.MeteringDwellManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.CollectionView;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.content.overlays.binding.OverlayBindingActionService;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.model.Article;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.ContentElement;
import br.com.normerio.revquatrorodasnoandroid3.model.DynamicContent;
import br.com.normerio.revquatrorodasnoandroid3.model.Publication;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference;
import br.com.normerio.revquatrorodasnoandroid3.operation.download.ApplicationDownloadManager;
import br.com.normerio.revquatrorodasnoandroid3.operation.download.CollectionDownloadManager;
import br.com.normerio.revquatrorodasnoandroid3.operation.purge.PurgeManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.NetworkUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.PreferencesService;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewControllerFactory {

    /**
     * These fields are package-private so that the injection adapter in this package can assign
     * them directly. Each one is null until that injection has run.
     */
    @Inject
    SignalFactory _signalFactory;
    @Inject
    ArticleViewUtils _articleViewUtils;
    @Inject
    SettingsService _settingsService;
    @Inject
    ThreadUtils _threadUtils;
    @Inject
    BackgroundExecutor _executor;
    @Inject
    DeviceUtils _deviceUtils;
    @Inject
    ViewFactory _viewFactory;
    @Inject
    NetworkUtils _networkUtils;
    @Inject
    CollectionEvents _collectionEvents;
    @Inject
    ArticleEvents _articleEvents;
    @Inject
    BannerEvents _bannerEvents;
    @Inject
    ReferralMetrics _referralMetrics;
    @Inject
    EntitlementService _entitlementService;
    @Inject
    AuthenticationModel _authenticationModel;
    @Inject
    PreferencesService _preferencesService;
    @Inject
    PurgeManager _purgeManager;
    @Inject
    SearchEvents _searchEvents;
    @Inject
    PinManager _pinManager;
    @Inject
    FontUtils _fontUtils;
    @Inject
    ChromeCustomization _chromeCustomization;

    /**
     * The constructor takes no arguments because every dependency arrives through the fields
     * above. The adapter calls it first and injects the fields afterwards.
     */
    @Inject
    public ViewControllerFactory() {
    }

    /**
     * Chooses the controller from the runtime type of the element's content. An Article gets an
     * ArticleViewController, a Collection gets a BrowseViewController, and any other type is
     * rejected. isFocusedEntity reaches only the article controller. For example, an element
     * wrapping a Collection, called with isPurgeOperation true, yields a BrowseViewController
     * built with that purge flag.
     */
    public AbstractEntityViewController createEntityViewController(final CollectionContext collectionContext,
        final CollectionElement collectionElement, final int indexFromFocus, final int viewableElementIndex,
        final boolean isFocusedEntity, final boolean isPurgeOperation) {

        AbstractEntityViewController entityViewController = null;
        final ContentElement<?> contentElement = collectionElement.getContentElement();

        if (contentElement instanceof Article) {
            entityViewController =
                new ArticleViewController(collectionContext, collectionElement, (Article) contentElement, indexFromFocus,
                    viewableElementIndex, isFocusedEntity, isPurgeOperation, _viewFactory, _executor, _threadUtils,
                    _deviceUtils, _signalFactory, _articleViewUtils);
        } else if (contentElement instanceof Collection) {
            entityViewController =
                new BrowseViewController(collectionContext, collectionElement, indexFromFocus, viewableElementIndex,
                    isPurgeOperation, _threadUtils, _executor, _settingsService, _deviceUtils, _viewFactory,
                    _networkUtils, _collectionEvents, _articleEvents,_bannerEvents,  _signalFactory, _purgeManager,
                    _authenticationModel, _searchEvents, _pinManager, _chromeCustomization);
        } else {
            // A null content element fails both instanceof checks and reaches this line, where
            // getClass() throws NullPointerException before the IllegalArgumentException is
            // created.
            throw new IllegalArgumentException("Unhandled collection element type: " +
                contentElement.getClass().getSimpleName());
        }

        return entityViewController;
    }

    /**
     * Picks a content controller in priority order. An article that ArticleViewUtils judges to be
     * HTML wins first. Otherwise an Article marked fit-to-screen gets the fixed layout controller.
     * Everything else, including dynamic content that is not an Article, gets the PDF fit-width
     * controller. isFocusedEntity is passed only to the fixed layout controller.
     */
    public AbstractArticleContentViewController createArticleContentViewController(
        final CollectionContext collectionContext, final DynamicContentContext dynamicContentContext,
        int indexFromFocus, boolean isFocusedEntity) {
        DynamicContent dynamicContent = dynamicContentContext.getDynamicContent();
        AbstractArticleContentViewController contentViewController = null;

        if (_articleViewUtils.isHtmlArticle(dynamicContent)) {
            contentViewController =
                new HtmlArticleContentViewController(collectionContext, dynamicContentContext, indexFromFocus, _signalFactory, _collectionEvents, _articleEvents);
        } else {
            // The instanceof check guards the cast, so content that is not an Article yields false
            // here. For example, a non-HTML Article whose isFitToScreen returns false skips the
            // fixed layout branch and falls through to the PDF fit-width branch.
            boolean isFitToScreenArticle = dynamicContent instanceof Article && ((Article) dynamicContent).isFitToScreen();
            if (isFitToScreenArticle) {
                contentViewController = new FixedLayoutArticleContentViewController(
                    collectionContext, dynamicContentContext, indexFromFocus, isFocusedEntity, _signalFactory, _collectionEvents, _articleEvents);
            } else {
                contentViewController = new PdfFitWidthArticleContentViewController(
                    collectionContext, dynamicContentContext, indexFromFocus, _signalFactory, _collectionEvents, _articleEvents);
            }
        }

        return contentViewController;
    }

    /**
     * This controller is built only from caller-supplied arguments and receives none of the
     * injected services held by this factory.
     */
    public CollectionViewController createCollectionViewController(final CollectionActivity collectionActivity,
        final HudViewController hudViewController, final CollectionFragment collectionFragment,
        final CollectionView collectionView, final LoadAt loadAt) {
        return new CollectionViewController(collectionActivity, hudViewController, collectionFragment, collectionView,
            loadAt);
    }

    /**
     * createCollectionContext and createCollectionViewController both take a HudViewController as
     * an argument, so one must exist before either of them is called.
     */
    public HudViewController createHudViewController(final CollectionActivity collectionActivity) {
        return new HudViewController(collectionActivity, _threadUtils, _referralMetrics,
            _executor, _networkUtils, _entitlementService, _authenticationModel, _viewFactory, _preferencesService,
            _deviceUtils, _searchEvents, _fontUtils, _chromeCustomization);
    }

    public CollectionContext createCollectionContext(final CollectionActivity collectionActivity,
        final HudViewController hudViewController, final CollectionElement collectionElement,
        final UnversionedReference<Publication> publication, final CollectionElement drawerCollectionElement,
        final CollectionFragment collectionFragment, final ApplicationDownloadManager applicationDownloadManager,
        boolean isDirectOpenTo) {
        // Passing this factory into the context lets code that holds the context create further
        // controllers that use the same shared services.
        return new CollectionContext(collectionActivity, hudViewController, collectionElement, publication,
            drawerCollectionElement, collectionFragment, applicationDownloadManager, this, isDirectOpenTo);
    }

    public OverlayBindingActionService createOverlayBindingActionService(final CollectionFragment collectionFragment) {
        return new OverlayBindingActionService(_executor, collectionFragment);
    }

    public CollectionDownloadManager
        createCollectionDownloadManager(final Collection collection, final CollectionScrollPositionManager scrollManager) {
        // The literal true is the same for every download manager made here. The scroll manager
        // comes from the caller, so a CollectionScrollPositionManager must be created before this
        // call.
        return new CollectionDownloadManager(collection, true, scrollManager, _signalFactory);
    }

    /**
     * Both arguments come from the caller, so a context and a scroll position manager must already
     * exist. No injected services are used.
     */
    public MeteringDwellManager createMeteringDwellManager(final CollectionContext collectionContext, final CollectionScrollPositionManager scrollManager) {
        return new MeteringDwellManager(collectionContext, scrollManager);
    }

    /**
     * The injected signal factory is shared with the other objects this factory builds, while mode
     * and isDirectOpenTo are passed through unchanged.
     */
    public CollectionScrollPositionManager createCollectionScrollPositionManager(final CollectionElement collectionElement,
        final Collection collection, final CollectionScrollPositionManager.ScrollPositionManagerMode mode, boolean isDirectOpenTo) {
        return new CollectionScrollPositionManager(collectionElement, collection, mode, _signalFactory, isDirectOpenTo);
    }

}
