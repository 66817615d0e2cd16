/*
 * Holds the per-fragment state of one displayed collection and builds its helpers. The constructor
 * takes the collection element, activity, fragment and HUD, and asks the ViewControllerFactory for
 * the binding service, scroll position manager, collection download manager and metering dwell
 * manager. It also creates its own back stack and navigation controller. One scroll position
 * manager is shared: it is passed into the download manager and the metering dwell manager, and it
 * answers getCollectionElementInFocus. The collection download manager is registered with the
 * application-wide download manager on construction, and onDestroy removes it again. Video overlay
 * view models are cached, so repeated lookups of one overlay reuse one model.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview;

import br.com.normerio.revquatrorodasnoandroid3.articlemodel.Dimension;
import br.com.normerio.revquatrorodasnoandroid3.articlemodel.Overlay;
import br.com.normerio.revquatrorodasnoandroid3.articlemodel.VideoOverlay;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.BackStackManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionScrollPositionManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.HudViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.NavigationController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.model.AbstractContentViewModel;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.model.VideoOverlayViewModel;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.paywall.MeteringDwellManager;
import br.com.normerio.revquatrorodasnoandroid3.content.overlays.binding.OverlayBindingActionService;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.Publication;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference;
import br.com.normerio.revquatrorodasnoandroid3.operation.download.ApplicationDownloadManager;
import br.com.normerio.revquatrorodasnoandroid3.operation.download.CollectionDownloadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Mantem contexto da UI
 */
public class CollectionContext {

    private final CollectionActivity _activity;
    private final HudViewController _hudViewController;
    private final CollectionElement _collectionElement;
    private final Collection _displayedCollection;
    private final UnversionedReference<Publication> _publication;
    private final CollectionElement _drawerCollectionElement;
    private final CollectionFragment _fragment;
    private final OverlayBindingActionService _bindingService;
    private final CollectionScrollPositionManager _scrollPositionManager;
    private final CollectionDownloadManager _collectionDownloadManager;
    private final ApplicationDownloadManager _applicationDownloadManager;
    private final BackStackManager _backStackManager;
    private final NavigationController _navController;
    private final MeteringDwellManager _meteringDwellManager;
    /**
     * Cache of overlay view models, keyed by Overlay through its equals and hashCode; getOverlay
     * guards it by synchronizing on the map itself.
     */
    private final Map<Overlay, AbstractContentViewModel<?>> _currentOverlays = new HashMap<>();

    private Dimension _targetDimension = null;

    public CollectionContext(
                             CollectionActivity activity,
                             HudViewController hudViewController,
                             CollectionElement collectionElement,
                             UnversionedReference<Publication> publication,
                             CollectionElement drawerCollectionElement,
                             CollectionFragment fragment,
                             ApplicationDownloadManager applicationDownloadManager, ViewControllerFactory controllerFactory,
                             boolean isDirectOpenTo) {
        _activity = activity;
        _hudViewController = hudViewController;
        _collectionElement = collectionElement;
        // Cast once here; if the element's content is not a Collection, construction fails with
        // ClassCastException before any manager is created.
        _displayedCollection = (Collection) collectionElement.getContentElement();
        _publication = publication;
        _drawerCollectionElement = drawerCollectionElement;
        _fragment = fragment;
        _bindingService = controllerFactory.createOverlayBindingActionService(fragment);
        // Created before the download manager because that manager receives it; the mode fixes it
        // to fragment use, and isDirectOpenTo is passed straight through.
        _scrollPositionManager = controllerFactory.createCollectionScrollPositionManager(_collectionElement, (Collection) _collectionElement.getContentElement(), CollectionScrollPositionManager.ScrollPositionManagerMode.COLLECTION_FRAGMENT, isDirectOpenTo);
        _collectionDownloadManager = controllerFactory.createCollectionDownloadManager((Collection) collectionElement.getContentElement(), _scrollPositionManager);

        _applicationDownloadManager = applicationDownloadManager;
        // Registers this fragment's downloads with the application-wide manager; only onDestroy
        // removes the registration, so a context dropped without onDestroy stays registered.
        _applicationDownloadManager.addFragmentDownloadManager(_collectionDownloadManager);

        _backStackManager = new BackStackManager();
        _navController = new NavigationController(_backStackManager);

        // Both services receive this context while _meteringDwellManager is still null, so a
        // getMeteringDwellManager call made during either postConstruct returns null; every other
        // field is already set at this point.
        _bindingService.postConstruct(this);
        _navController.postConstruct(this);

        // Created last, with the same scroll position manager that the download manager holds.
        _meteringDwellManager = controllerFactory.createMeteringDwellManager(this, _scrollPositionManager);
    }

    public CollectionActivity getActivity() {
        return _activity;
    }

    public CollectionFragment getFragment() {
        return _fragment;
    }

    public OverlayBindingActionService getOverlayBindingActionService() {
        return _bindingService;
    }

    public CollectionDownloadManager getCollectionDownloadManager(){
        return _collectionDownloadManager;
    }
    public NavigationController getNavigationController() {
        return _navController;
    }

    public MeteringDwellManager getMeteringDwellManager() {
        return _meteringDwellManager;
    }

    public CollectionScrollPositionManager getScrollPositionManager() {
        return _scrollPositionManager;
    }

    public CollectionElement getCollectionElement() {
        return _collectionElement;
    }

    /**
     * Re-reads and casts the element's content on every call, whereas getDisplayedCollection
     * returns the value cast once in the constructor; both come from the same element.
     */
    public Collection getCollection() {
        return (Collection) _collectionElement.getContentElement();
    }

    public Collection getDisplayedCollection()
    {
        return _displayedCollection;
    }

    public UnversionedReference<Publication> getPublication() {
        return _publication;
    }

    public CollectionElement getDrawerCollectionElement() {
        return _drawerCollectionElement;
    }

    public Collection getDrawerCollection() {
        return (Collection)_drawerCollectionElement.getContentElement();
    }

    public HudViewController getHudViewController() {
        return _hudViewController;
    }

    /**
     * Asks the shared scroll position manager for its current position on each call, so the result
     * follows scrolling rather than being fixed at construction.
     */
    public CollectionElement getCollectionElementInFocus() {
        return _scrollPositionManager.getScrollPosition().getFocusElement();
    }

    public void setTargetDimension(Dimension dim) {
        _targetDimension = dim;
    }

    /**
     * Returns the cached view model for the overlay, or builds one on the first request. Only
     * VideoOverlay instances get a model, so any other overlay yields null and nothing is cached
     * for it. A new model is bound to the collectionContext argument's element and to the
     * contentContext's dynamic content, not to this context's own fields.
     */
    public AbstractContentViewModel<?> getOverlay(CollectionContext collectionContext, DynamicContentContext contentContext, Overlay overlay)
    {
        // The lookup and the insert run under one lock, so two threads asking for the same overlay
        // get the same model.
        synchronized (_currentOverlays) {
            AbstractContentViewModel<?> viewModel = _currentOverlays.get(overlay);
            if(viewModel == null) {
                // Only video overlays have a view model
                if(!(overlay instanceof VideoOverlay)) {
                    return null;
                }
                viewModel = new VideoOverlayViewModel((VideoOverlay) overlay, contentContext.getDynamicContent(), collectionContext.getCollectionElement());
                _currentOverlays.put(overlay, viewModel);
            }
            return viewModel;
        }
    }

    /**
     * Reverses the constructor's setup: it purges the download manager before unregistering it
     * from the application-wide manager, then shuts down the scroll position manager.
     */
    public void onDestroy() {
        _collectionDownloadManager.purgeAndDestroy();
        _applicationDownloadManager.removeFragmentDownloadManager(_collectionDownloadManager);
        _scrollPositionManager.onDestroy();
    }

    public boolean isTopLevelElement() {
        // Reference comparison: true only when the drawer element is the very same object as the
        // displayed element, as when both constructor arguments were the same instance.
        return _drawerCollectionElement == _collectionElement;
    }
}
