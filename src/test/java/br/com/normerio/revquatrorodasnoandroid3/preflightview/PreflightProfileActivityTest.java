/*
 * Tests the preflight profile screen, whose signed-in user comes from the properties file named by
 * the system property "signin.profile". setUp writes that file with a display name, stores a
 * pinned collection and starts PreflightProfileActivity. Each test clicks sign out and one dialog
 * button, then checks whether the activity is finishing, whether a profile is still signed in and
 * the collection's pin state. tearDown clears the property and deletes the file, so each test
 * starts from its own profile.
 */
package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.utils.ModificationKey;

import com.adobe.creativesdk.foundation.internal.auth.AdobeAuthManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreflightProfileActivityTest {

    private File _profile;
    private PreflightProfileActivity _activity;
    private FilteredCollection _pinned;

    @Before public void setUp() throws Exception {
        _profile = File.createTempFile("signin", ".properties");
        Files.write(_profile.toPath(), "displayName=Ana Souza\n".getBytes("UTF-8"));
        System.setProperty("signin.profile", _profile.getPath());
        CollectionDescriptor descriptor = new CollectionDescriptor();
        descriptor.entityType = "collection";
        descriptor.entityId = "urn:sample-project:collection:pinned";
        descriptor.entityName = "pinned";
        descriptor.selfHref = "/collection/pinned";
        _pinned = (FilteredCollection) MainApplication.getApplication().getApplicationGraph().get(EntityFactory.class).getOrCreateEntity(descriptor);
        // The collection is pinned and persisted so the test can see whether signing out unpins
        // it.
        _pinned.setPinState(new ModificationKey(), this, FilteredCollection.PinState.PINNED);
        _pinned.persist();
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        _activity = Robolectric.buildActivity(PreflightProfileActivity.class).setup().get();
    }

    @After public void tearDown() {
        System.clearProperty("signin.profile");
        _profile.delete();
    }

    @Test public void showsTheSignedInName() {
        assertEquals("Ana Souza", ((TextView) _activity.findViewById(R.id.profile_name_text_view)).getText().toString());
        assertEquals(View.GONE, _activity.findViewById(R.id.role_name_text_view).getVisibility());
    }

    @Test public void confirmingSignsOutFinishesAndUnpins() throws Exception {
        signOutAnd(R.id.preflight_signout_dialog_positive);
        assertTrue(_activity.isFinishing());
        assertNull(AdobeAuthManager.sharedAuthManager().getUserProfile());
        long end = System.currentTimeMillis() + 10000;
        // Unpinning may still be running when the click returns, so this polls every 20 ms for up
        // to 10 s.
        while (!_pinned.isPinStateSet(FilteredCollection.PinState.NONE) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(_pinned.isPinStateSet(FilteredCollection.PinState.NONE));
    }

    @Test public void decliningLeavesAllAsItWas() {
        signOutAnd(R.id.preflight_signout_dialog_negative);
        assertFalse(_activity.isFinishing());
        assertNotNull(AdobeAuthManager.sharedAuthManager().getUserProfile());
        assertTrue(_pinned.isPinStateSet(FilteredCollection.PinState.PINNED));
    }

    /**
     * With the profile file gone, nobody is signed in, so logout reports an error and the screen
     * must stay open.
     */
    @Test public void aLogoutErrorKeepsTheScreenOpen() {
        _profile.delete();
        signOutAnd(R.id.preflight_signout_dialog_positive);
        assertFalse(_activity.isFinishing());
    }

    /**
     * Clicks sign out and runs pending main-looper work so the dialog appears. It then clicks the
     * given button, runs the looper again so the click's effects happen, and checks that the
     * dialog closed.
     */
    private void signOutAnd(int buttonId) {
        _activity.findViewById(R.id.sign_out).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
