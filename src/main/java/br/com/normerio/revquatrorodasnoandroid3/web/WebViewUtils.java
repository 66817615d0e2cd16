/*
 * Applies shared settings to a given WebView; it keeps no state of its own and changes only that
 * view's WebSettings.
 */
package br.com.normerio.revquatrorodasnoandroid3.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

import javax.inject.Inject;

/** Shared settings of the app's web views. */
public class WebViewUtils {

    @Inject
    public WebViewUtils() {
    }

    /** Switches on what hosted pages such as the sign-in page need: JavaScript and DOM storage. */
    public void applyViewerConfig(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets the page use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
    }
}
