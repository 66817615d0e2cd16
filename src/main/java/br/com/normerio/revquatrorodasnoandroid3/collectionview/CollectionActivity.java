/*
 * Opens one project's collection: it injects itself, sets the requested orientation from the
 * intent, then builds the drawer layout, the HUD controller and the collection fragment in that
 * order. The fragment reaches the HUD controller through getHudViewController, so the controller
 * exists before the fragment is created. On save it puts the fragment in the bundle, and on a
 * rotation it marks the scroll positions to be kept.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionScrollPositionManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.HudViewController;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.ViewControllerFactory;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightNavigator;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.DpsActivity;
import br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory;

import javax.inject.Inject;

/**
 * The collection screen: the drawer layout, the HUD bar and the CollectionFragment. Started by
 * PreflightNavigator with the project id and the orientation the project list was in.
 */
public class CollectionActivity extends DpsActivity {

    /**
     * The key the fragment is saved under and looked up by.
     */
    static final String FRAGMENT_TAG = "CollectionFragment";

    @Inject
    ViewFactory _viewFactory;
    @Inject
    ViewControllerFactory _controllerFactory;
    @Inject
    DeviceUtils _deviceUtils;

    private HudViewController _hudViewController;
    private CollectionFragment _collectionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before any injected field is used below.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        DpsLog.i(DpsLogCategory.ACTIVITY, "Opening the collection of project %s",
            getIntent().getStringExtra(PreflightNavigator.EXTRA_PUBLICATION_ID));
        // Set before the content view is built.
        applyOrientation(getIntent().getStringExtra(PreflightNavigator.EXTRA_ORIENTATION));

        setContentView(_viewFactory.createCollectionDrawerLayout(this));
        _hudViewController = _controllerFactory.createHudViewController(this);
        // Created last, after the HUD controller it reads when it shows the collection.
        _collectionFragment = _viewFactory.createCollectionFragment(this, savedInstanceState, FRAGMENT_TAG);
    }

    /**
     * Keeps the orientation the project was opened in; without one, the app's orientation rule.
     */
    private void applyOrientation(String orientation) {
        // Only the exact strings landscape and portrait lock the screen; null or any other value
        // falls through to DeviceUtils.
        if ("landscape".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if ("portrait".equals(orientation)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            _deviceUtils.setOrientation(this);
        }
    }

    /**
     * Stores the fragment under its tag, where ViewFactory.createCollectionFragment looks for it
     * when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment needs a fragment the manager holds, so a fragment that is not added is not
        // saved.
        if (_collectionFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, _collectionFragment);
        }
    }

    /**
     * A configuration change (rotation) keeps the cached scroll positions for the next screen.
     */
    @Override
    protected void onDestroy() {
        // Set before super.onDestroy; a destroy that finishes the activity leaves the flag as it
        // was.
        if (isChangingConfigurations()) {
            CollectionScrollPositionManager.IS_ROTATING = true;
        }
        super.onDestroy();
    }

    public HudViewController getHudViewController() {
        return _hudViewController;
    }

    public CollectionFragment getCollectionFragment() {
        return _collectionFragment;
    }
}
