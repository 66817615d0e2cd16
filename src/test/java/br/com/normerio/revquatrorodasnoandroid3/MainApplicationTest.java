/*
 * A Robolectric smoke test of the application's start. The running application must expose its
 * object graph and a statically injected dao. The launcher activity must then show the projects
 * fragment with a non-empty list. findList walks the fragment's view tree depth-first to reach
 * that list.
 */
package br.com.normerio.revquatrorodasnoandroid3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import br.com.normerio.revquatrorodasnoandroid3.model.DynamicBanner;
import br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightDrawerActivity;
import br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightProjectsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void appStartsWithGraphStaticsAndProjectList() throws Exception {
        MainApplication app = MainApplication.getApplication();
        assertNotNull(app.getApplicationGraph());
        // A static injection: the banner's dao needs its static persistence manager.
        assertNotNull(DynamicBanner.getDao());

        PreflightDrawerActivity activity = Robolectric.buildActivity(PreflightDrawerActivity.class).setup().get();
        // Runs the tasks the activity posted to the main looper while starting, so the fragment is
        // in place before it is looked up.
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.preflight_projects_container);
        assertTrue(fragment instanceof PreflightProjectsFragment);
        RecyclerView list = findList(fragment.getView());
        // The item count is read from the adapter, so the list only passes once it has been filled
        // with projects.
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // Callers pass a RecyclerView or a ViewGroup; children are searched only when they are
        // ViewGroups themselves.
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.view.ViewGroup) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no RecyclerView lies under this view; otherwise the first one in child order
        // is returned.
        return null;
    }
}
