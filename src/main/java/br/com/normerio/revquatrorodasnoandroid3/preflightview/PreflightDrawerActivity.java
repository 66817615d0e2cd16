/*
 * Hosts the project list fragment and an options menu with Settings and My Account entries. The
 * menu is inflated once. Each time the menu is prepared, the My Account entry is shown or hidden
 * depending on whether a user profile exists, and each entry opens its own activity.
 */
package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.library.settings.SettingsActivity;
import br.com.normerio.revquatrorodasnoandroid3.utils.DpsActivity;

import com.adobe.creativesdk.foundation.internal.auth.AdobeAuthManager;

/**
 * The launcher: the project list, with Settings and My Account in the options menu.
 */
public class PreflightDrawerActivity extends DpsActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preflight_drawer);

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.preflight_projects_container, new PreflightProjectsFragment())
                .commit();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.preflight_drawer, menu);
        // Returning true is what makes the menu appear.
        return true;
    }

    /**
     * My Account shows the signed-in profile, so it is offered only while someone is signed in.
     */
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        // Android calls this before each showing of the menu, so the entry follows sign-in and
        // sign-out without the menu being rebuilt.
        menu.findItem(R.id.preflight_menu_my_account).setVisible(AdobeAuthManager.sharedAuthManager().getUserProfile() != null);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.preflight_menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            // Returning true marks the selection as handled, so the superclass never sees it.
            return true;
        }
        if (id == R.id.preflight_menu_my_account) {
            startActivity(new Intent(this, PreflightProfileActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
