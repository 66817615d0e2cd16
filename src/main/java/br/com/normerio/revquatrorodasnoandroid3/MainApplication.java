/*
 * Creates the Dagger graph when the process starts, runs its static injections, and then keeps
 * three process-wide values in statics: the application itself, the activity now in the
 * foreground, and the publication chosen before the collection screen opens. Other code reads them
 * through the static getters, so they hold only after onCreate has run.
 */
package br.com.normerio.revquatrorodasnoandroid3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import br.com.normerio.revquatrorodasnoandroid3.model.Publication;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference;

import dagger.ObjectGraph;

/**
 * Builds the object graph from {@link ApplicationModule} and runs the static injections before the
 * first activity is created. Keeps the resumed activity and the publication chosen in preflight.
 */
public class MainApplication extends Application {

    /**
     * Set first in onCreate; ApplicationModule's no-argument constructor reads it through
     * getApplication.
     */
    private static MainApplication _application;
    private static Activity _currentActivity;
    /**
     * Set by the preflight step and read by CollectionFragment; it stays null until set.
     */
    private static UnversionedReference<Publication> _publication;

    private ObjectGraph _applicationGraph;

    public static MainApplication getApplication() {
        return _application;
    }

    public ObjectGraph getApplicationGraph() {
        return _applicationGraph;
    }

    /**
     * The activity most recently resumed, or null when none is.
     */
    public static Activity getCurrentActivity() {
        return _currentActivity;
    }

    /**
     * Performance time stamps are only logged in performance builds; this build is not one.
     */
    public static boolean isPerformance() {
        return false;
    }

    public static void setPublication(UnversionedReference<Publication> publication) {
        _publication = publication;
    }

    public static UnversionedReference<Publication> getPublication() {
        return _publication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the graph is built, so code the graph runs can already find the application.
        _application = this;
        _applicationGraph = ObjectGraph.create(new ApplicationModule(this));
        // Runs only after the graph is stored, so static injections may reach getApplicationGraph.
        _applicationGraph.injectStatics();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                _currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clears only when the paused activity is the one recorded, so a pause that
                // arrives after another activity resumed keeps the newer one.
                if (_currentActivity == activity) {
                    _currentActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
