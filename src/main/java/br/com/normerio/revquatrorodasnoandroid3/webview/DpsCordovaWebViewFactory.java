/*
 * Has only an @Inject constructor, so the graph can build it; it holds no state.
 */
package br.com.normerio.revquatrorodasnoandroid3.webview;

import javax.inject.Inject;

/**
 * Creates the web views that show HTML content.
 */
public class DpsCordovaWebViewFactory {

    @Inject
    public DpsCordovaWebViewFactory() {
    }
}
