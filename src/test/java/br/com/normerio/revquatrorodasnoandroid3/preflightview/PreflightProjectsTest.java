/*
 * Tests the preflight projects list against a local DeliveryStandIn server. setUp copies the
 * sample data to a temporary folder, serves it, and points the delivery, accounts, entitlement and
 * logging settings at the server. Tests rewrite accounts.json to change what "/accounts" returns.
 * launch() starts PreflightDrawerActivity and takes its projects fragment, and awaitRefreshed()
 * waits until the swipe layout stops refreshing. describe() turns the fragment's _items into
 * comparable strings: "#" plus the title for an account, the title for a publication, "!accounts"
 * for NoAccountsError and "!projects" for any other row.
 */
package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionActivity;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.model.preflight.MasterAccount;
import br.com.normerio.revquatrorodasnoandroid3.model.preflight.PreflightPublication;

import com.j256.ormlite.table.TableUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

import standin.DeliveryStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreflightProjectsTest {

    /**
     * Deliberately left open: callers close the publications array and object, with ",{...A2}]}"
     * for two publications or "]}" for one.
     */
    private static final String ALPHA = "{\"id\":\"a\",\"title\":\"Alpha\",\"publications\":[{\"id\":\"a1\",\"title\":\"A1\"}";

    private File _data;
    private DeliveryStandIn _standIn;
    private String _endpoint;

    @Before public void setUp() throws Exception {
        _data = Files.createTempDirectory("preflight").toFile();
        Path sample = Paths.get(System.getProperty("standin.data"));
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Files.walk gives the root first, which maps onto the existing temporary folder;
                // REPLACE_EXISTING lets that copy succeed. Folders come before their files, so
                // each file's folder exists when it is copied.
                Files.copy(file, _data.toPath().resolve(sample.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        _standIn = DeliveryStandIn.start(_data, 0);
        _endpoint = "http://localhost:" + _standIn.getPort();
        SettingsService settings = graph(SettingsService.class);
        settings.setValue("DeliveryEndpoint", _endpoint);
        settings.setValue("AccountsEndpoint", _endpoint + "/accounts");
        settings.setValue("EntitlementEndpoint", _endpoint + "/entitlement");
        settings.setValue("LoggingEndpoint", _endpoint + "/log");
    }

    @After public void tearDown() {
        _standIn.shutdown();
    }

    @Test public void launcherListsAccountsWithHeadersCardsAndErrorRows() throws Exception {
        // The file lists Zeta before Alpha, yet the rows show Alpha first. Zeta has no
        // publications, so an error row follows its header.
        writeAccounts("{\"id\":\"z\",\"title\":\"Zeta\",\"publications\":[]}," + ALPHA + ",{\"id\":\"a2\",\"title\":\"A2\"}]}");
        PreflightProjectsFragment fragment = launch();
        awaitRefreshed(fragment);
        assertEquals(Arrays.asList("#Alpha", "A1", "A2", "#Zeta", "!projects"), describe(fragment._items));
    }

    @Test public void noAccountsThenPullToRefreshLoadsTheChangedList() throws Exception {
        // An empty accounts array gives the single "!accounts" row.
        writeAccounts("");
        PreflightProjectsFragment fragment = launch();
        awaitRefreshed(fragment);
        assertEquals(Arrays.asList("!accounts"), describe(fragment._items));

        writeAccounts(ALPHA + "]}");
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it plays the role of a pull. setRefreshing(true) first makes awaitRefreshed wait for
        // the refresh to end instead of returning at once.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        fragment._swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment._swipeRefreshLayout)).onRefresh();
        awaitRefreshed(fragment);
        assertEquals(Arrays.asList("#Alpha", "A1"), describe(fragment._items));
    }

    /**
     * Uses the sample accounts.json unchanged. Clicking the first publication stores
     * "sample-project" as the chosen publication and sets the app's publication. It also starts
     * CollectionActivity with that id and the stored orientation as extras.
     */
    @Test public void tapStoresTheChoiceAndOpensTheCollection() throws Exception {
        PreflightProjectsFragment fragment = launch();
        awaitRefreshed(fragment);
        // Without a layout pass the RecyclerView has no view holders and
        // findViewHolderForAdapterPosition would return null; position 0 is the account header, 1
        // its first card.
        layOut(fragment);
        fragment._recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        assertEquals("sample-project", preferences.getString("PreflightPublication", null));
        assertNotNull(MainApplication.getPublication());
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("sample-project", intent.getStringExtra(PreflightNavigator.EXTRA_PUBLICATION_ID));
        assertEquals(preferences.getString("PreflightOrientation", null), intent.getStringExtra(PreflightNavigator.EXTRA_ORIENTATION));
    }

    @Test public void boundCardGetsLogoUrlAndTokenAndALogoChangeMarksTheAccountUnpersisted() throws Exception {
        PreflightProjectsFragment fragment = launch();
        awaitRefreshed(fragment);
        layOut(fragment);
        // Row 0 is the sample account's header and holds the account object itself.
        MasterAccount account = (MasterAccount) fragment._items.get(0);
        PreflightPublication publication = account.getPublications().get(0);
        // Waits for the fetched account's write too, which marks it persisted.
        await(() -> publication.getLogoUrl() != null && MasterAccount.getDao().idExists("sample-account"));

        assertEquals(_endpoint + "/logos/sample-project.png", publication.getLogoUrl());
        assertNotNull(publication.getLogoEdgeAuthToken());
        // A new logo URL and token must clear the account's private _persisted flag, read here by
        // reflection.
        publication.setLogo(_endpoint + "/logos/new.png", "token2");
        Field persisted = MasterAccount.class.getDeclaredField("_persisted");
        persisted.setAccessible(true);
        assertFalse(((AtomicBoolean) persisted.get(account)).get());
    }

    @Test public void storedAccountsShowAtOnceStayWhenTheRequestFailsAndGoWhenNotListed() throws Exception {
        ArrayList<PreflightPublication> publications = new ArrayList<>();
        publications.add(new PreflightPublication("p", "Stored Project", "p", null, new ArrayList<String>()));
        MasterAccount account = new MasterAccount("s", "Stored", new ArrayList<String>(), publications);
        // Fills the account's injected members from the application graph before it is persisted.
        MainApplication.getApplication().getApplicationGraph().inject(account);
        // A write that fails leaves the account for the next persist() to write.
        TableUtils.dropTable(MasterAccount.getDao(), true);
        try {
            account.persist();
            fail("persisted without a table");
        } catch (SQLException expected) {
        }
        TableUtils.createTable(MasterAccount.getDao());
        // Once the table is recreated, this persist must write the account that the failed write
        // left behind.
        account.persist();
        // Emptying the DAO's object cache makes the fragment read the account back from the
        // database rather than reuse this instance.
        MasterAccount.getDao().clearObjectCache();
        _standIn.failNext("/accounts", 500);

        PreflightProjectsFragment fragment = launch();
        // Checked before any answer arrives, so the stored account must show at once.
        assertEquals(Arrays.asList("#Stored", "Stored Project"), describe(fragment._items));
        awaitRefreshed(fragment);
        // Only the failed request was made, and the stored rows stayed.
        assertEquals(1, _standIn.requestCount("/accounts"));
        assertEquals(Arrays.asList("#Stored", "Stored Project"), describe(fragment._items));

        // An answer without the stored account removes it from the database.
        graph(PreflightModel.class).refreshAccounts();
        // Polls until the account row is gone.
        await(() -> !MasterAccount.getDao().idExists("s"));
    }

    private void writeAccounts(String accounts) throws Exception {
        Files.write(new File(_data, "accounts.json").toPath(), ("{\"accounts\":[" + accounts + "]}").getBytes("UTF-8"));
    }

    private static <T> T graph(Class<T> type) {
        return MainApplication.getApplication().getApplicationGraph().get(type);
    }

    private static PreflightProjectsFragment launch() {
        PreflightDrawerActivity activity = Robolectric.buildActivity(PreflightDrawerActivity.class).setup().get();
        return (PreflightProjectsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.preflight_projects_container);
    }

    /** Measures and lays out the grid, so that the adapter binds its cards. */
    private static void layOut(PreflightProjectsFragment fragment) {
        // Exact 800 by 1200 specs give the grid a fixed size to lay its cards into.
        fragment._recyclerView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        fragment._recyclerView.layout(0, 0, 800, 1200);
    }

    private static void awaitRefreshed(PreflightProjectsFragment fragment) throws Exception {
        await(() -> !fragment._swipeRefreshLayout.isRefreshing());
    }

    /**
     * Polls every 20 ms for up to 10 s and fails with "timed out" past the deadline. Idling the
     * main looper each round runs work posted to the main thread, such as list updates and the end
     * of the refresh.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static List<String> describe(List<Object> items) {
        List<String> rows = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof MasterAccount) {
                rows.add("#" + ((MasterAccount) item).getTitle());
            } else if (item instanceof PreflightPublication) {
                rows.add(((PreflightPublication) item).getTitle());
            } else {
                rows.add(item instanceof PreflightProjectsAdapter.NoAccountsError ? "!accounts" : "!projects");
            }
        }
        return rows;
    }
}
