/*
 * Builds the app's views and the collection fragment, either by inflating XML layouts or by
 * constructing the view classes directly. Views that need services get them from the injected
 * fields: the paywall, the pin button and the update pill. Most layouts are inflated without
 * attaching them to a parent, so the caller must add the returned view itself. The two video
 * helpers are the exception and add their content straight into the given target. The fields are
 * set only after construction, so methods that read them need injection to have finished.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils.factories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents;
import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel;
import br.com.normerio.revquatrorodasnoandroid3.browseview.view.BrowseView;
import br.com.normerio.revquatrorodasnoandroid3.browseview.view.HtmlCardView;
import br.com.normerio.revquatrorodasnoandroid3.browseview.view.ImageCardView;
import br.com.normerio.revquatrorodasnoandroid3.browseview.view.UpdatePill;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeStyleDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeViewType;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionFragment;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.paywall.PaywallView;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinView;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.ArticleView;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.CollectionDrawerLayout;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.CollectionView;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.EntityView;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.SplashScreenView;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.content.ScrollView2D;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.ContentElement;
import br.com.normerio.revquatrorodasnoandroid3.purchasing.PurchasingService;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewFactory {

    /**
     * Filled by the injection adapter after the no-arg constructor runs, and null until then. Only
     * createPaywallView, createUpdatePill and createPinView read them.
     */
    @Inject EntitlementService _entitlementService;
    @Inject AuthenticationModel _authModel;
    @Inject ThreadUtils _threadUtils;
    @Inject BackgroundExecutor _executor;
    @Inject SettingsService _settingsService;
    @Inject PinManager _pinManager;
    @Inject CollectionEvents _collectionEvents;
    @Inject PurchasingService _purchasingService;
    @Inject DeviceUtils _deviceUtils;
    @Inject ChromeCustomization _chromeCustomization;

    @Inject
    public ViewFactory () {}

    /**
     * Inflating with a null root means the layout's root attributes are not resolved against any
     * parent, and the returned view is not attached anywhere.
     */
    public ScrollView2D createScrollView (Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return (ScrollView2D) inflater.inflate(R.layout.view_scrollview2d, null);
    }

    /**
     * Passing target as the root attaches the inflated content to target, so the returned view is
     * discarded and nothing goes back to the caller; createFullscreenVideoView, by contrast,
     * returns a detached view.
     */
    public void inflateVideoOverlayView (Context context, ViewGroup target) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.video_overlay, target);
    }

    public void inflateVideoControls (Context context, ViewGroup target) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.video_controls, target);
    }

    public ViewGroup createFullscreenVideoView (Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return (ViewGroup) inflater.inflate(R.layout.activity_fullscreen_video, null);
    }

    /**
     * Constructed in code instead of inflated, so it gets no layout attributes from XML.
     */
    public ArticleView createArticleView (Activity activity) {
        return new ArticleView(activity);
    }

    public EntityView createBrowseView (Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return (EntityView) inflater.inflate(R.layout.view_browse_view_container, null);
    }

    /**
     * Using the container as root with attachToRoot false gives the view layout params fitting
     * that container without adding it. postConstruct then runs once inflation has finished.
     */
    public SplashScreenView createSplashScreenView (Activity activity, ViewGroup splashScreenContainer) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SplashScreenView view = (SplashScreenView) inflater.inflate(R.layout.view_splash_screen, splashScreenContainer, false);
        view.postConstruct();
        return view;
    }

    /**
     * The paywall needs the given collection and content plus eight of the injected services; the
     * pin manager and collection events are not passed.
     */
    public PaywallView createPaywallView (Activity activity, ViewGroup paywallContainer, Collection collection, ContentElement content) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PaywallView view = (PaywallView) inflater.inflate(R.layout.view_paywall, paywallContainer, false);
        view.postConstruct(collection, content, _entitlementService, _authModel, _threadUtils, _executor, _settingsService, _purchasingService, _deviceUtils, _chromeCustomization);
        return view;
    }

    /**
     * Registering under UPDATE_PILL_STYLE lets the chrome customization apply that style to the
     * pill.
     */
    public UpdatePill createUpdatePill (Activity activity, ViewGroup updatePillContainer) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        UpdatePill view = (UpdatePill) inflater.inflate(R.layout.view_update_pill, updatePillContainer, false);
        _chromeCustomization.registerViews(ChromeViewType.UPDATE_PILL_STYLE, view);
        return view;
    }

    /**
     * The pin button takes the navigation bar style, looked up once here, so a style change made
     * later does not reach this view through this call.
     */
    public PinView createPinView (Activity activity, ViewGroup pinContainer) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PinView view = (PinView) inflater.inflate(R.layout.view_pin_button, pinContainer, false);
        ChromeStyleDescriptor ccsd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.NAVIGATION_BAR_STYLE);
        view.postConstruct(_pinManager, _threadUtils, _collectionEvents, ccsd);
        return view;
    }

    /**
     * No activity is passed, so the inflater comes from the container's context.
     */
    public ImageCardView createImageCardView (ViewGroup container) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return (ImageCardView) inflater.inflate(R.layout.image_card_view, container, false);
    }

    public HtmlCardView createHtmlCardView (BrowseView browseView) {
        return new HtmlCardView(browseView);
    }

    /**
     * Returns a plain View because the spinning wheel layout has no custom root type here.
     */
    public View createSpinningWheelCardView (ViewGroup container) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.spinning_wheel, container, false);
    }

    public CollectionView createCollectionFragmentLayout(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return (CollectionView) inflater.inflate(R.layout.fragment_collection, null);
    }

    /**
     * setActivity runs right after inflation, so the layout has its host activity before the
     * caller sees it.
     */
    public CollectionDrawerLayout createCollectionDrawerLayout(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CollectionDrawerLayout layout = (CollectionDrawerLayout) inflater.inflate(R.layout.activity_collection, null);
        layout.setActivity(activity);
        return layout;
    }

    /**
     * Reuses a restored fragment when possible, otherwise adds a new one. With null
     * savedInstanceState a new fragment is added. If state exists and the manager returns a
     * fragment, that one is reused. If state exists but the lookup returns null, a new one is
     * added. The tag doubles as the key into the saved bundle, so it must match the key the
     * fragment was saved under.
     */
    public CollectionFragment createCollectionFragment (FragmentActivity activity, Bundle savedInstanceState, String tag) {
        CollectionFragment collectionFragment;

        if (savedInstanceState == null) {
            collectionFragment = addFragment(activity, tag);
        } else {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            collectionFragment = (CollectionFragment) fragmentManager.getFragment(savedInstanceState, tag);

            if (collectionFragment == null) { // The fragment was not recovered from the fragment manager.
                collectionFragment = addFragment(activity, tag);
            }
        }

        return collectionFragment;
    }

    /**
     * R.id.collection_container must exist in the activity's current layout. commit only schedules
     * the transaction, so the returned fragment is not yet attached and has no views when this
     * method returns.
     */
    private CollectionFragment addFragment (FragmentActivity activity, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        CollectionFragment fragment = new CollectionFragment();
        fragmentTransaction.add(R.id.collection_container, fragment, tag);
        fragmentTransaction.commit();
        return fragment;
    }

}
