/*
 * A FrameLayout created from a layout through its two-argument constructor and then completed by
 * postConstruct. That call hands it the covered collection and content and the services it works
 * with. Two steps are needed because layout inflation supplies only the Android context and the
 * attributes; everything else arrives afterwards. Until postConstruct runs, every field is null.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.paywall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.ContentElement;
import br.com.normerio.revquatrorodasnoandroid3.purchasing.PurchasingService;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;

/**
 * Covers content the user is not entitled to. Root of R.layout.view_paywall.
 */
public class PaywallView extends FrameLayout {

    /**
     * Set only by postConstruct; this is the collection that holds the covered content.
     */
    private Collection _collection;
    private ContentElement _content;
    private EntitlementService _entitlementService;
    private AuthenticationModel _authenticationModel;
    private ThreadUtils _threadUtils;
    private BackgroundExecutor _executor;
    private SettingsService _settingsService;
    private PurchasingService _purchasingService;
    private DeviceUtils _deviceUtils;
    private ChromeCustomization _chromeCustomization;

    /**
     * This is the constructor that layout inflation calls; it sets none of the fields, only the
     * FrameLayout base.
     */
    public PaywallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the view the content it covers and its services. Nothing may use them before.
     */
    public void postConstruct(Collection collection, ContentElement content, EntitlementService entitlementService,
        AuthenticationModel authenticationModel, ThreadUtils threadUtils, BackgroundExecutor executor,
        SettingsService settingsService, PurchasingService purchasingService, DeviceUtils deviceUtils,
        ChromeCustomization chromeCustomization) {
        // Each call overwrites all ten fields, so calling postConstruct again rebinds the view to
        // new content and services.
        _collection = collection;
        _content = content;
        _entitlementService = entitlementService;
        _authenticationModel = authenticationModel;
        _threadUtils = threadUtils;
        _executor = executor;
        _settingsService = settingsService;
        _purchasingService = purchasingService;
        _deviceUtils = deviceUtils;
        _chromeCustomization = chromeCustomization;
    }
}
