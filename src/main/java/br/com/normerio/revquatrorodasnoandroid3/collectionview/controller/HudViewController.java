/*
 * Controls the collection screen's toolbar. When built, it finds the Toolbar in the activity's
 * view, remembers the activity's title at that moment, and shows the bar with that title. Callers
 * can hide the bar, ask whether it is visible, or reset it to the remembered title and visibility.
 * Every method acts on the same Toolbar instance for the controller's whole life.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.analytics.SearchEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.metrics.ReferralMetrics;
import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionActivity;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.NetworkUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.PreferencesService;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory;

/**
 * Owns the collection screen's bar, the Toolbar R.id.collection_hud of the activity's layout. The
 * activity's content must be set before this is built. Its first state is shown, with the
 * activity's title.
 */
public class HudViewController {

    private final CollectionActivity _activity;
    private final Toolbar _bar;
    private final CharSequence _initialTitle;

    public HudViewController(CollectionActivity activity, ThreadUtils threadUtils, ReferralMetrics referralMetrics,
        BackgroundExecutor executor, NetworkUtils networkUtils, EntitlementService entitlementService,
        AuthenticationModel authenticationModel, ViewFactory viewFactory, PreferencesService preferencesService,
        DeviceUtils deviceUtils, SearchEvents searchEvents, FontUtils fontUtils,
        ChromeCustomization chromeCustomization) {
        _activity = activity;
        // findViewById searches only the content already set; built earlier, the field would be
        // null and the resetState call would throw.
        _bar = (Toolbar) activity.findViewById(R.id.collection_hud);
        // Captured once, so a later change to the activity's title does not change what resetState
        // restores.
        _initialTitle = activity.getTitle();
        resetState();
    }

    /**
     * Returns the bar to its first state: shown, with the activity's title.
     */
    public void resetState() {
        _bar.setTitle(_initialTitle);
        _bar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        _bar.setVisibility(View.GONE);
    }

    /**
     * Only VISIBLE counts as shown, so a bar hidden with GONE or set to INVISIBLE elsewhere both
     * report false.
     */
    public boolean isShown() {
        return _bar.getVisibility() == View.VISIBLE;
    }
}
