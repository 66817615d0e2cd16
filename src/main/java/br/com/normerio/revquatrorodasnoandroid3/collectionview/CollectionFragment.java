/*
 * Loads and shows the collection of the publication picked before this screen. onActivityCreated
 * hands the work to the background executor, which refreshes the publication and then its
 * top-level collection, waiting for each; the result goes back to the UI thread, where
 * showCollection builds the CollectionContext and the CollectionViewController. A refresh that
 * fails is logged and stored data is shown instead. onDestroy sets a flag that stops a late result
 * and tears down whatever was built.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionViewUtils;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.LoadAt;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.CollectionView;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.Entity;
import br.com.normerio.revquatrorodasnoandroid3.model.Publication;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationState;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.OperationException;
import br.com.normerio.revquatrorodasnoandroid3.operation.download.ApplicationDownloadManager;
import br.com.normerio.revquatrorodasnoandroid3.operation.refresh.EntityRefreshOperation;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory;

import javax.inject.Inject;

/**
 * Shows the top-level collection of the publication that MainApplication holds. It refreshes the
 * publication and its top-level collection in the background, then builds its CollectionContext
 * and CollectionViewController on the UI thread. It injects itself.
 */
public class CollectionFragment extends Fragment {

    @Inject
    ViewControllerFactory _controllerFactory;
    @Inject
    CollectionViewUtils _collectionViewUtils;
    @Inject
    SignalFactory _signalFactory;
    @Inject
    ChromeCustomization _chromeCustomization;
    @Inject
    DeviceUtils _deviceUtils;
    @Inject
    BackgroundExecutor _executor;
    @Inject
    ThreadUtils _threadUtils;
    @Inject
    ViewFactory _viewFactory;
    @Inject
    PinManager _pinManager;

    /**
     * Built in onCreateView and given to the view controller later.
     */
    private CollectionView _collectionView;
    /**
     * This and the controller are null until showCollection runs, and stay null when it returns
     * early.
     */
    private CollectionContext _collectionContext;
    private CollectionViewController _collectionViewController;
    /**
     * Set in onDestroy and read when the background result arrives, so a late result builds
     * nothing.
     */
    private volatile boolean _destroyed = false;

    public CollectionFragment() {
        // Injecting in the constructor fills the fields before any lifecycle call, so the
        // application graph must exist before the fragment is made, also when the system recreates
        // it.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _collectionView = _viewFactory.createCollectionFragmentLayout(getActivity());
        return _collectionView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final UnversionedReference<Publication> publication = MainApplication.getPublication();
        // Without a publication nothing is loaded and the screen stays empty.
        if (publication == null) {
            DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "No publication to show.");
            return;
        }
        // The refreshes wait for their operations, so they run off the UI thread.
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                final CollectionElement element = loadTopLevelElement(publication);
                // Views and controllers are built on the UI thread.
                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCollection(publication, element);
                    }
                });
            }
        });
    }

    /**
     * Refreshes the publication, then its top-level collection. A failed refresh is logged and
     * what is stored is shown. Runs in the background.
     */
    private CollectionElement loadTopLevelElement(UnversionedReference<Publication> publication) {
        // The publication is refreshed first and getLatest is read again afterwards, so the
        // top-level element comes from the refreshed version when the refresh worked.
        refresh(publication.getLatest());
        CollectionElement element = publication.getLatest().getTopLevelCollectionElement();
        // With no top-level element there is nothing to refresh, and null is passed on for
        // showCollection to log.
        if (element != null) {
            // The element's content is cast to Collection; any other content type throws
            // ClassCastException on this background thread.
            refresh((Collection) element.getContentElement());
        }
        return element;
    }

    private void refresh(Entity<?> entity) {
        EntityRefreshOperation operation;
        try {
            operation = entity.refresh();
            // Blocks this background thread until the refresh ends.
            operation.waitForCompletion();
        } catch (OperationException e) {
            DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Unable to refresh %s: %s", entity, e);
            return;
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the executor's thread still sees it; the refresh
            // state is then not checked.
            Thread.currentThread().interrupt();
            return;
        }
        // A refresh that ended in any state but COMPLETED is only logged with its throwable;
        // loading goes on with what is stored.
        if (operation.getState() != OperationState.COMPLETED) {
            DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Refresh of %s ended %s: %s", entity, operation.getState(),
                operation.getThrowable());
        }
    }

    private void showCollection(UnversionedReference<Publication> publication, CollectionElement element) {
        // The result may arrive after the fragment was destroyed or detached; then nothing is
        // built.
        if (_destroyed || !isAdded()) {
            return;
        }
        if (element == null) {
            DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "The publication has no top-level collection.");
            return;
        }
        // The cast ties this fragment to CollectionActivity, whose HUD controller both builders
        // get.
        CollectionActivity activity = (CollectionActivity) getActivity();
        // The download manager is taken from the graph directly rather than injected.
        ApplicationDownloadManager downloadManager =
            MainApplication.getApplication().getApplicationGraph().get(ApplicationDownloadManager.class);
        _collectionContext = _controllerFactory.createCollectionContext(activity, activity.getHudViewController(),
            element, publication, element, this, downloadManager, false);
        // Built after the context and given LoadAt.SCROLL_POSITION.
        _collectionViewController = _controllerFactory.createCollectionViewController(activity,
            activity.getHudViewController(), this, _collectionView, LoadAt.SCROLL_POSITION);
    }

    @Override
    public void onDestroy() {
        // Set first so a result still queued for the UI thread is dropped.
        _destroyed = true;
        // Either may still be null when showCollection never ran or returned early.
        if (_collectionViewController != null) {
            _collectionViewController.destroy();
        }
        if (_collectionContext != null) {
            _collectionContext.onDestroy();
        }
        super.onDestroy();
    }

    public CollectionContext getCollectionContext() {
        return _collectionContext;
    }

    public CollectionViewController getCollectionViewController() {
        return _collectionViewController;
    }

    public ViewControllerFactory getControllerFactory() {
        return _controllerFactory;
    }
}
