package br.com.normerio.revquatrorodasnoandroid3.auth;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.analytics.AnalyticsTracker;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeAlertDialog;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeStyleDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeTextView;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeViewType;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionActivity;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.web.WebViewUtils;

import com.google.common.base.Strings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class WebViewAuthenticationFragment extends DialogFragment {

    @Inject
    EntitlementService _entitlementService;
    @Inject
    DeviceUtils _deviceUtils;
    @Inject
    AnalyticsTracker _analyticsTracker;
    @Inject
    WebViewUtils _webViewUtils;
    @Inject
    BackgroundExecutor _executor;
    @Inject
    HttpUtils _httpUtils;
    @Inject
    ChromeCustomization _chromeCustomization;
    @Inject
    FontUtils _fontUtils;

    /**
     * Set only in onCreateView; finishAuthentication reads it, so it depends on the view having
     * been created first.
     */
    protected WebView _webViewAuth = null;
    private ChromeTextView _closeButton = null;
    private LinearLayout _view = null;
    /**
     * Navigation-bar style read at construction; used both for the dialog background and for the
     * error alert.
     */
    private ChromeStyleDescriptor _ccsd = null;

    public WebViewAuthenticationFragment() {
        MainApplication.getApplication().getApplicationGraph().inject(this);
        setStyle(STYLE_NO_TITLE, R.style.WebAuthenticationDialog);
        _ccsd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.NAVIGATION_BAR_STYLE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        _view = (LinearLayout) inflater.inflate(R.layout.view_authentication_web_view, container);
        setStyle(STYLE_NO_TITLE, R.style.WebAuthenticationDialog);

        // Each style attribute is optional; any missing one leaves the layout's default in place.
        if (_ccsd != null) {
            if (_ccsd.backgroundColor != null) {
                _view.setBackgroundColor(_ccsd.backgroundColor);
            }
            if (_ccsd.backgroundOpacity != null) {
                _view.setAlpha(_ccsd.backgroundOpacity);
            }
        }

        _webViewAuth = (WebView) _view.findViewById(R.id.authentication_view);
        // Configures the WebView before the first loadUrl so the settings already apply to the
        // sign-in page.
        _webViewUtils.applyViewerConfig(_webViewAuth);
        _webViewAuth.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Returning true tells the WebView that the URL is handled here, not loaded by it.
                boolean loadPage = true;
                // The auth redirect URL ends the flow instead of being loaded
                if (url.contains("aemm://auth")) {
                    finishAuthentication(url);
                    loadPage = true;
                } else {
                    // Any other URL is loaded in this same WebView, so navigation stays inside the
                    // dialog.
                    view.loadUrl(url);
                }
                return loadPage;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        // Starts the sign-in page as soon as the view is built, so every new view reloads the flow
        // from the start.
        _webViewAuth.loadUrl(buildAuthenticationUrl());
        _closeButton = (ChromeTextView) _view.findViewById(R.id.auth_close);
        _closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Closes without raising an error if the activity's state has already been saved.
            dismissAllowingStateLoss();
            }
        });

        //Chrome color customization
        _chromeCustomization.registerViews(ChromeViewType.NAVIGATION_BAR_STYLE, _closeButton);

        // The close button takes the navigation-bar background color when one is configured.
        ChromeStyleDescriptor nav_ccsd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.NAVIGATION_BAR_STYLE);

        if (nav_ccsd != null && nav_ccsd.backgroundColor != null) {
            _closeButton.setBackgroundColor(nav_ccsd.backgroundColor);
        }

        // Window.setStatusBarColor only exists from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ChromeStyleDescriptor status_ccsd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.STATUS_BAR_STYLE);

                if (status_ccsd != null && status_ccsd.backgroundColor != null) {
                    getDialog().getWindow().setStatusBarColor(status_ccsd.backgroundColor);
            }
        }

        return _view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Activity activity = getActivity();
        // instanceof is false for a null activity, so the HUD reset is skipped when no activity is
        // attached.
        if (activity instanceof CollectionActivity) {
            ((CollectionActivity) activity).getHudViewController().resetState();
        }
    }

    private void finishAuthentication(String callbackUrl) {
        _webViewAuth.setVisibility(View.INVISIBLE);
        Uri uri = Uri.parse(callbackUrl);
        String errorCode = uri.getQueryParameter("errorCode");
        String requestId = uri.getQueryParameter("requestId");
        if (!Strings.isNullOrEmpty(errorCode)) {
            String errorMessage = uri.getQueryParameter("errorMessage");
            if ("user_cancelled".equals(errorCode)) {
                DpsLog.i(DpsLogCategory.AUTHENTICATION, "Web auth cancelled by user. %s: %s. RequestId: %s)", errorCode, errorMessage, requestId);
            }  else {
                // The alert is attached to the current activity instead of this fragment, which is
                // dismissed a few lines later.
                new ChromeAlertDialog(MainApplication.getCurrentActivity(), _ccsd, _fontUtils)
                    .setMessage(R.string.authenticationWebError)
                    .setPositiveButton(R.string.alert_ok, null)
                    .show();
                if ("error".equals(errorCode)) {
                    DpsLog.e(DpsLogCategory.AUTHENTICATION, "Web auth error. %s: %s. RequestId: %s)", errorCode, errorMessage, requestId);
                } else {
                    DpsLog.e(DpsLogCategory.AUTHENTICATION, "Unknown web auth error. %s: %s. RequestId: %s)", errorCode, errorMessage, requestId);
                }
            }
        } else {
            DpsLog.i(DpsLogCategory.AUTHENTICATION, "Web auth success. RequestId: %s)", requestId);
        }
        // Runs for every outcome, including success and cancellation.
        dismissAllowingStateLoss();
        // Clears non-entitlements and then refreshes project info off the calling thread, whatever
        // the outcome; an IOException from the refresh is logged and not rethrown.
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                _entitlementService.clearNonEntitlements();
                try {
                    _entitlementService.refreshProjectInfo();
                } catch (IOException e) {
                    DpsLog.e(DpsLogCategory.ENTITLEMENT, e, "Integrators refresh failed");
                }
            }
        });
    }

    /**
     * Keys must match the placeholder names in the base URL returned by
     * getWebAuthenticationBaseURL. redirectUrl is passed as a template whose query part lists the
     * same three parameters that finishAuthentication reads.
     */
    protected String buildAuthenticationUrl() {
        Map<String, String> vars = new HashMap<>();
        vars.put("uuid", _analyticsTracker.getDeviceId());
        vars.put("bundleVersion", _deviceUtils.getMarketingVersion());
        vars.put("bundleId", _entitlementService.getBundleId());
        vars.put("redirectUrl", "aemm://auth{?errorCode,errorMessage,requestId}");
        return _httpUtils.expandTemplates(_entitlementService.getWebAuthenticationBaseURL(), vars);
    }

    /**
     * A null activity or fragment manager does nothing, and an existing fragment with this
     * class-name tag blocks a duplicate. executePendingTransactions commits the show at once, so a
     * call made right after finds the tag.
     */
    public static void showAuthenticationDialog(Activity activity) {
        FragmentManager fragmentManager = activity == null ? null : activity.getFragmentManager();
        if (fragmentManager != null && fragmentManager.findFragmentByTag(WebViewAuthenticationFragment.class.getSimpleName()) == null) {
            WebViewAuthenticationFragment fragment = new WebViewAuthenticationFragment();
            fragment.show(fragmentManager, WebViewAuthenticationFragment.class.getSimpleName());
            fragmentManager.executePendingTransactions();
        }
    }

}
