/*
 * Supplies the app's shared objects to the Dagger graph: the application itself under three types,
 * the graph, resources, system services and newly built helpers. Every value comes from the one
 * MainApplication held in _application, so the module must be built with it or after it exists.
 * Two providers take a dependency from the graph: AuthenticationProvider is answered by the
 * EntitlementService, and PurchasingService is built around the SettingsService.
 */
package br.com.normerio.revquatrorodasnoandroid3;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import br.com.normerio.revquatrorodasnoandroid3.analytics.metrics.ReferralMetrics;
import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationProvider;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.content.overlays.AnimatorSetFactory;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.persistence.ApplicationOpenHelper;
import br.com.normerio.revquatrorodasnoandroid3.purchasing.PurchasingService;

import com.fasterxml.jackson.core.JsonFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import dagger.ObjectGraph;
import okhttp3.OkHttpClient;

/**
 * The application's Dagger module. Its bindings are registered by the hand-kept
 * {@code ApplicationModule$$ModuleAdapter}, which calls the provider methods below by name.
 */
public class ApplicationModule {

    /**
     * The one application every provider reads; it is set at construction and never changes.
     */
    private final MainApplication _application;

    /**
     * Used when Dagger builds the module itself; the application must already be created.
     */
    public ApplicationModule() {
        // Reads the static that MainApplication.onCreate sets; before that it is null, and
        // providers that call into the application would throw.
        this(MainApplication.getApplication());
    }

    public ApplicationModule(MainApplication application) {
        _application = application;
    }

    Application provideApplication() {
        return _application;
    }

    MainApplication provideMainApplication() {
        return _application;
    }

    Context provideContext() {
        return _application;
    }

    /**
     * Returns the graph MainApplication stores once ObjectGraph.create has returned, so it is null
     * if asked for during that call.
     */
    ObjectGraph provideGraph() {
        return _application.getApplicationGraph();
    }

    Resources provideResources() {
        return _application.getResources();
    }

    ApplicationOpenHelper providesApplicationOpenHelper(Context context) {
        return new ApplicationOpenHelper(context);
    }

    AnimatorSetFactory provideAnimatorSetFactory() {
        return new AnimatorSetFactory();
    }

    ConnectivityManager provideConnectivityManager() {
        // getSystemService returns Object, so the cast names the type the connectivity service key
        // gives back.
        return (ConnectivityManager) _application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    ReferralMetrics provideReferralMetrics() {
        return new ReferralMetrics();
    }

    ScheduledExecutorService provideScheduledExecutor() {
        return Executors.newSingleThreadScheduledExecutor();
    }

    OkHttpClient provideHttpClient() {
        return new OkHttpClient();
    }

    AuthenticationProvider provideAuthenticationProvider(EntitlementService entitlementService) {
        // The same EntitlementService object is handed out as the AuthenticationProvider, so both
        // types reach one instance.
        return entitlementService;
    }

    JsonFactory provideJsonFactory() {
        return new JsonFactory();
    }

    PurchasingService providePurchasingService(SettingsService settingsService) {
        return new PurchasingService(settingsService);
    }
}
