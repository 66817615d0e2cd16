/*
 * Keeps one element controller on screen: the one for the focus element of the fragment's
 * collection context. The constructor injects its fields, subscribes to the scroll position
 * manager's change signal and shows the current focus. Later changes reach showFocusedElement
 * through the handler, always on the main thread. A shown controller is kept while its element
 * equals the focus; otherwise it is removed and destroyed before the controller factory builds the
 * next one. destroy blocks any later show, unsubscribes and removes the shown view.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionActivity;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionFragment;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.CollectionView;
import br.com.normerio.revquatrorodasnoandroid3.content.MediaPlaybackManager;
import br.com.normerio.revquatrorodasnoandroid3.content.MemoryManager;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.model.CollectionScrollPosition;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationFactory;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationManager;
import br.com.normerio.revquatrorodasnoandroid3.operation.download.ApplicationDownloadManager;
import br.com.normerio.revquatrorodasnoandroid3.placeholder.peekaboo.PeekabooManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.utils.NetworkUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory;
import br.com.normerio.revquatrorodasnoandroid3.webview.DpsCordovaWebViewFactory;

import javax.inject.Inject;

/**
 * Shows the focused element of the fragment's CollectionContext in the CollectionView, and
 * replaces it when the scroll position manager moves the focus. It injects itself.
 */
public class CollectionViewController {

    /**
     * Injected fields must be non-private and non-final; the constructor's first statement fills
     * them, so nothing may use them before that.
     */
    @Inject
    BackgroundExecutor _executor;
    @Inject
    EntityFactory _entityFactory;
    @Inject
    ViewFactory _viewFactory;
    @Inject
    ViewControllerFactory _controllerFactory;
    @Inject
    MemoryManager _memoryManager;
    @Inject
    ThreadUtils _threadUtils;
    @Inject
    MediaPlaybackManager _mediaManager;
    @Inject
    PeekabooManager _peekabooManager;
    @Inject
    NetworkUtils _networkUtils;
    @Inject
    EntitlementService _entitlementService;
    @Inject
    CollectionViewUtils _collectionViewUtils;
    @Inject
    ApplicationDownloadManager _applicationDownloadManager;
    @Inject
    AuthenticationModel _authenticationModel;
    @Inject
    DpsCordovaWebViewFactory _webViewFactory;
    @Inject
    PinManager _pinManager;
    @Inject
    OperationManager _operationManager;
    @Inject
    OperationFactory _operationFactory;

    private final CollectionActivity _activity;
    private final HudViewController _hudViewController;
    private final CollectionFragment _fragment;
    private final CollectionView _collectionView;
    private final LoadAt _loadAt;
    private final CollectionContext _collectionContext;
    /**
     * Null when nothing is shown; otherwise its view is the one inside the collection view.
     */
    private AbstractEntityViewController _entityViewController;
    private boolean _destroyed = false;

    /**
     * Position changes may come from any thread; the view is changed on the UI thread.
     */
    private final Signal.Handler<PropertyChange<CollectionScrollPositionManager>> _positionChangedHandler =
        new Signal.Handler<PropertyChange<CollectionScrollPositionManager>>() {
            @Override
            public void onDispatch(PropertyChange<CollectionScrollPositionManager> data) {
                // On the main thread the view is changed at once; from any other thread the work
                // is posted to the UI thread instead.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    showFocusedElement();
                } else {
                    _threadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFocusedElement();
                        }
                    });
                }
            }
        };

    /**
     * The fragment's CollectionContext must exist already.
     */
    public CollectionViewController(CollectionActivity activity, HudViewController hudViewController,
        CollectionFragment fragment, CollectionView collectionView, LoadAt loadAt) {
        // Must come first, because showFocusedElement at the end of the constructor already needs
        // _controllerFactory from the graph.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        _activity = activity;
        _hudViewController = hudViewController;
        _fragment = fragment;
        _collectionView = collectionView;
        _loadAt = loadAt;
        _collectionContext = fragment.getCollectionContext();

        // Adds the handler field, the same instance destroy removes, so the subscription can be
        // undone.
        _collectionContext.getScrollPositionManager().getPositionChangedSignal().add(_positionChangedHandler);
        showFocusedElement();
    }

    public AbstractEntityViewController getEntityViewController() {
        return _entityViewController;
    }

    /**
     * Puts the view of the focused element's controller into the collection view, unless that
     * element is already shown. An empty position shows nothing.
     */
    void showFocusedElement() {
        if (_destroyed) {
            return;
        }
        // Reads the current position instead of the change data, so the latest focus wins
        // whichever change triggered the call.
        CollectionScrollPosition position = _collectionContext.getScrollPositionManager().getScrollPosition();
        CollectionElement focus = position.getFocusElement();

        if (_entityViewController != null) {
            // If the element is the same by equals, the controller and its view are kept; for
            // example, a repeated change with an unchanged focus element builds nothing.
            if (_entityViewController.getCollectionElement().equals(focus)) {
                return;
            }
            // The old controller is removed before the null check, so a position without a focus
            // element leaves the collection view empty.
            removeEntityViewController();
        }
        if (focus == null) {
            return;
        }
        // Only the focus element is built here, so its distance from focus is passed as 0.
        _entityViewController = _controllerFactory.createEntityViewController(_collectionContext, focus, 0,
            position.getFocusIndex(), true, false);
        // The element's view fills the collection view in both width and height.
        _collectionView.addView(_entityViewController.getView(),
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Stops following the scroll position and removes the shown element.
     */
    public void destroy() {
        // Set before anything else, so a runnable the handler has already posted finds the flag
        // and does nothing when it runs.
        _destroyed = true;
        _collectionContext.getScrollPositionManager().getPositionChangedSignal().remove(_positionChangedHandler);
        // Nothing was added if the focus was empty, so there may be nothing to remove.
        if (_entityViewController != null) {
            removeEntityViewController();
        }
    }

    private void removeEntityViewController() {
        // The view is detached first, then the controller is destroyed, then the field is cleared,
        // so a later show or destroy sees nothing shown.
        _collectionView.removeView(_entityViewController.getView());
        _entityViewController.destroy();
        _entityViewController = null;
    }
}
