/*
 * Exercises SettingsActivity and its SettingsFragment under Robolectric. Each test configures the
 * app, either with a backdoor.properties file written before opening or through SettingsService.
 * open() then builds the activity and drains the main looper so the preferences exist, and find
 * and click locate and tap rows by key resource. The assertions cover which rows a configuration
 * shows, the intents rows start, the opt-ins kept by AnalyticsTracker and PushService, and the
 * action bar styling.
 */
package br.com.normerio.revquatrorodasnoandroid3.library.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.support.v7.app.ActionBar;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.analytics.AnalyticsTracker;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeTextView;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.push.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingsActivity _activity;
    private SettingsFragment _fragment;

    private void open() {
        // setup() takes the activity through create, start and resume. Idling the main looper runs
        // any posted work before the fragment is looked up in android.R.id.content.
        _activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        _fragment = (SettingsFragment) _activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private Preference find(int keyRes) {
        // Keys are string resources resolved through the fragment. A null result means the
        // configuration removed that preference.
        return _fragment.findPreference(_fragment.getString(keyRes));
    }

    /** Taps the row of the preference in the settings list. */
    private void click(Preference preference) {
        // Rows are matched by identity against the adapter's items and clicked with a freshly
        // built row view. A hidden preference has no row, so the helper fails instead of silently
        // doing nothing.
        ListView list = (ListView) _fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row for " + preference.getKey());
    }

    private static void writeBackdoor(String text) throws IOException {
        // The file is overwritten on each call. Rewriting it between two open() calls changes what
        // the second open shows.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "backdoor.properties");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    private static <T> T get(Class<T> type) {
        // The opt-in assertions only pass because this returns the same graph instances the
        // activity updates.
        return MainApplication.getApplication().getApplicationGraph().get(type);
    }

    @Test
    public void opensWithVersionBuildAndAbout_previewHidesTrackingAndPush() {
        open();
        // Version and build appear as the summaries of their rows.
        assertEquals("1.0", find(R.string.pref_version).getSummary());
        assertEquals("1", find(R.string.pref_build).getSummary());
        assertNotNull(find(R.string.pref_category_about));
        assertNotNull(find(R.string.pref_acknowledgement));
        // The shipped settings are a preview's: no tracking, no push, no privacy URL, so the
        // general category is left empty and dropped.
        assertNull(find(R.string.pref_track_usage));
        assertNull(find(R.string.pref_push_notification));
        assertNull(find(R.string.pref_category_general));
    }

    @Test
    public void pushShowsOnlyWhenEnabled() throws IOException {
        // Preview=false brings back the tracking row, while the push row still needs
        // PushEnabled=true.
        writeBackdoor("Preview=false\nPushEnabled=false\n");
        open();
        assertNotNull(find(R.string.pref_track_usage));
        assertNull(find(R.string.pref_push_notification));

        writeBackdoor("Preview=false\nPushEnabled=true\n");
        open();
        assertNotNull(find(R.string.pref_push_notification));
    }

    @Test
    public void privacyRowOpensTheUrl_andTheClickIsTrackedOnlyWhenOptedIn() throws IOException {
        // With a privacy URL configured, clicking the row starts ACTION_VIEW on that URL. The
        // tracker records the click only after privacy status is set to true.
        writeBackdoor("PrivacyPolicyUrl=https://localhost/privacy\n");
        open();
        AnalyticsTracker tracker = get(AnalyticsTracker.class);
        click(find(R.string.pref_privacy_policy));
        Intent intent = shadowOf(_activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://localhost/privacy", intent.getDataString());
        assertTrue(tracker.getTrackedUrlClicks().isEmpty());

        tracker.setPrivacyStatus(true);
        click(find(R.string.pref_privacy_policy));
        assertEquals("https://localhost/privacy", tracker.getTrackedUrlClicks().get(0));
    }

    @Test
    public void optInsAreStoredAndReadBack() throws IOException {
        writeBackdoor("Preview=false\nPushEnabled=true\n");
        open();
        // Each click toggles a checkbox and stores the opt-in. The second open() builds a new
        // activity that reads both back as checked, and clicking push again turns off push alone.
        click(find(R.string.pref_track_usage));
        click(find(R.string.pref_push_notification));
        assertTrue(get(AnalyticsTracker.class).isOptedIn());
        assertTrue(get(PushService.class).isUserOptedIn());

        open();
        assertTrue(((CheckBoxPreference) find(R.string.pref_track_usage)).isChecked());
        assertTrue(((CheckBoxPreference) find(R.string.pref_push_notification)).isChecked());
        click(find(R.string.pref_push_notification));
        assertFalse(get(PushService.class).isUserOptedIn());
        assertTrue(get(AnalyticsTracker.class).isOptedIn());
    }

    @Test
    public void acknowledgementsRowOpensTheAcknowledgements() {
        open();
        click(find(R.string.pref_acknowledgement));
        Intent intent = shadowOf(_activity).getNextStartedActivity();
        assertEquals(AcknowledgementActivity.class.getName(), intent.getComponent().getClassName());

        AcknowledgementActivity acknowledgements =
                Robolectric.buildActivity(AcknowledgementActivity.class, intent).setup().get();
        String text = ((TextView) acknowledgements.findViewById(R.id.text_view)).getText().toString();
        // The text must name a library and contain no raw list tags, which shows the HTML markup
        // was converted rather than shown literally.
        assertTrue(text, text.contains("OkHttp") && !text.contains("<li>"));
        assertEquals("Acknowledgements", acknowledgements.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void navigationBarStyleGivesColouredBarAndCustomTitle_elsePlainTitle() throws Exception {
        open();
        ActionBar bar = _activity.getSupportActionBar();
        // With no navigation bar style, the bar shows the plain title and no custom view.
        assertEquals("Settings", bar.getTitle().toString());
        assertNull(bar.getCustomView());

        SettingsService settings = get(SettingsService.class);
        // Setting both colours makes the next open use a ChromeTextView title in PrimaryColor.
        // DISPLAY_SHOW_TITLE is cleared so the built-in title is hidden.
        settings.setValue("NavigationBarStyle.BackgroundColor", "#102030");
        settings.setValue("NavigationBarStyle.PrimaryColor", "#FFFF00");
        open();
        bar = _activity.getSupportActionBar();
        ChromeTextView title = (ChromeTextView) bar.getCustomView();
        assertEquals("Settings", title.getText().toString());
        assertEquals(Color.YELLOW, title.getCurrentTextColor());
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        // The bar's container keeps the colour as its primary background.
        Object container = _activity.findViewById(R.id.action_bar_container);
        // The container's background is read from its private mBackground field by reflection.
        java.lang.reflect.Field background = container.getClass().getDeclaredField("mBackground");
        background.setAccessible(true);
        assertEquals(Color.parseColor("#102030"),
                ((android.graphics.drawable.ColorDrawable) background.get(container)).getColor());
    }
}
