/*
 * Robolectric tests of the web sign-in dialog. setUp starts a local DeliveryStandIn server, points
 * the entitlement endpoint at it and selects a project. It then waits until the project info
 * supplies the web authentication base URL, and only after that builds CollectionActivity. Each
 * test opens the dialog with show(), which idles the main looper and returns the fragment's
 * WebView. The page's navigation is simulated by calling the WebViewClient's
 * shouldOverrideUrlLoading with a callback address. tearDown stops the server, so each test gets a
 * fresh one.
 */
package br.com.normerio.revquatrorodasnoandroid3.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.analytics.AnalyticsTracker;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionActivity;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.HudViewController;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;

import dagger.ObjectGraph;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.DeliveryStandIn;

@RunWith(RobolectricTestRunner.class)
public class WebViewAuthenticationFragmentTest {

    private static final String PROJECT = "sample-project";
    /**
     * The server counts requests to this path, which the project-info fetch uses, so a rising
     * count shows that the info was fetched again.
     */
    private static final String PROJECT_INFO = "/entitlement/projects/" + PROJECT;

    private DeliveryStandIn _standIn;
    private ObjectGraph _graph;
    private CollectionActivity _activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port, which getPort reads back; the data directory
        // comes from the standin.data system property.
        _standIn = DeliveryStandIn.start(new File(System.getProperty("standin.data")), 0);
        _graph = MainApplication.getApplication().getApplicationGraph();
        // The endpoint has to be set before the project is chosen, because choosing it starts the
        // fetch from this endpoint.
        _graph.get(SettingsService.class).setValue("EntitlementEndpoint", "http://localhost:" + _standIn.getPort() + "/entitlement");
        // Choosing the project loads its project info, which holds the sign-in template.
        final EntitlementService entitlementService = _graph.get(EntitlementService.class);
        entitlementService.setProjectId(PROJECT);
        // The loop only sleeps and never idles the looper, so the base URL must be filled in by
        // another thread.
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return entitlementService.getWebAuthenticationBaseURL() != null;
            }
        });
        // Built after the wait, so the project info is already loaded when the activity starts.
        _activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        _standIn.shutdown();
    }

    @Test
    public void showsTheSignInPageAtTheExpandedAddress() {
        // The loaded URL is the sign-in template after expansion; the checks below read its query
        // parameters back.
        String url = shadowOf(show()).getLastLoadedUrl();

        Uri uri = Uri.parse(url);
        assertEquals("localhost", uri.getHost());
        // uuid and bundleVersion must equal what the graph's AnalyticsTracker and DeviceUtils
        // report at this moment.
        assertEquals(_graph.get(AnalyticsTracker.class).getDeviceId(), uri.getQueryParameter("uuid"));
        assertEquals(_graph.get(DeviceUtils.class).getMarketingVersion(), uri.getQueryParameter("bundleVersion"));
        assertEquals("br.com.normerio.revquatrorodasnoandroid3", uri.getQueryParameter("bundleId"));
        // The redirect address keeps its own {?...} template unexpanded, and getQueryParameter
        // returns it decoded.
        assertEquals("aemm://auth{?errorCode,errorMessage,requestId}", uri.getQueryParameter("redirectUrl"));
        // In the raw URL it must be percent-encoded, with ':', '/', '{', '?', ',' and '}' written
        // as %3A, %2F, %7B, %3F, %2C and %7D.
        assertTrue(url, url.contains("redirectUrl=aemm%3A%2F%2Fauth%7B%3FerrorCode%2CerrorMessage%2CrequestId%7D"));
    }

    @Test
    public void successCallbackClosesTheDialogAndRefreshesTheProjectInfo() throws Exception {
        // The count is taken before the callback, so the later wait looks for a new project-info
        // request, not the one setUp caused.
        final int before = _standIn.requestCount(PROJECT_INFO);
        callback(show(), "aemm://auth?requestId=r1");

        // A successful callback must remove the fragment and must not show any alert.
        assertNull(fragment());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The fetch runs off the main thread, so the test polls for up to five seconds until the
        // count grows.
        waitFor(new Callable<Boolean>() {
            @Override public Boolean call() {
                return _standIn.requestCount(PROJECT_INFO) > before;
            }
        });
    }

    @Test
    public void anErrorShowsTheAlertUnlessTheUserCancelled() {
        // errorCode=user_cancelled closes the dialog without an alert.
        callback(show(), "aemm://auth?errorCode=user_cancelled&requestId=r2");
        assertNull(fragment());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Any other error code also closes the dialog, but shows an alert whose message must be
        // the authenticationWebError string.
        callback(show(), "aemm://auth?errorCode=error&errorMessage=denied&requestId=r3");
        assertNull(fragment());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        assertEquals(_activity.getString(R.string.authenticationWebError), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void opensOneDialogAtATimeAndTheCloseButtonDismissesItAndResetsTheHud() {
        // The HUD is hidden first, so the check at the end proves that closing the dialog shows it
        // again.
        HudViewController hud = _activity.getHudViewController();
        hud.hide();
        show();
        // A second request while the dialog is open must not stack another dialog; the
        // shown-dialog count stays at 1.
        WebViewAuthenticationFragment.showAuthenticationDialog(_activity);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The close button must dismiss the dialog, remove the fragment and show the HUD.
        fragment().getView().findViewById(R.id.auth_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(fragment());
        assertTrue(hud.isShown());
    }

    /**
     * Opens the dialog, lets the main looper run the fragment transaction, and returns the
     * fragment's _webViewAuth field.
     */
    private WebView show() {
        WebViewAuthenticationFragment.showAuthenticationDialog(_activity);
        ShadowLooper.idleMainLooper();
        return fragment()._webViewAuth;
    }

    /**
     * The fragment is found by its tag, the class's simple name, and is null once the dialog has
     * closed.
     */
    private WebViewAuthenticationFragment fragment() {
        return (WebViewAuthenticationFragment) _activity.getFragmentManager()
            .findFragmentByTag(WebViewAuthenticationFragment.class.getSimpleName());
    }

    /** The page's navigation to the callback address, as the WebView reports it. */
    private static void callback(WebView webView, String url) {
        // Robolectric keeps the client that the fragment installed; calling it directly stands for
        // the navigation, without loading any page.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.shouldOverrideUrlLoading(webView, url);
        // The looper is idled so the work the callback posts to the main thread runs before the
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 5000 ms without idling the looper, so the condition can only
        // become true through another thread.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
