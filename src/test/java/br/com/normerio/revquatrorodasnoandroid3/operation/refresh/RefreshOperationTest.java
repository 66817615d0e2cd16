/*
 * Checks entity refresh against a local HTTP server, started through DeliveryStandIn from the
 * folder named by the system property "standin.data". Each test builds an entity with
 * EntityFactory from a descriptor, calls refresh() and blocks until it ends. It then checks the
 * operation's state and throwable, the entity's fields and the rows the ORMLite DAOs hold. serve()
 * points the DeliveryEndpoint and LoggingEndpoint settings at the server, so the app's requests
 * and log posts reach it. The server counts requests per path and can fail the next request to a
 * path; the failure tests use this, and the version test serves an edited copy of the folder
 * instead.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.refresh;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.ViewerExceptionCode;
import br.com.normerio.revquatrorodasnoandroid3.analytics.SearchEvents;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.model.CardTemplate;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.DynamicBanner;
import br.com.normerio.revquatrorodasnoandroid3.model.Entity;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicContentDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.LayoutDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationState;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.DistributionException;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.ModelObjectException;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser;
import br.com.normerio.revquatrorodasnoandroid3.utils.ModificationKey;

import com.j256.ormlite.stmt.SelectArg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import okhttp3.mockwebserver.RecordedRequest;
import standin.DeliveryStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RefreshOperationTest {

    /**
     * describe() appends "type:name" to this prefix, so collection "sample-top" gets id
     * "urn:sample-project:collection:sample-top"; the layout test looks up a card template by an
     * id built the same way.
     */
    private static final String URN = "urn:sample-project:";

    /**
     * The folder being served now; serve() replaces it, so after the version test's serve() it is
     * the temporary copy that the test then edits.
     */
    private File _data;
    private DeliveryStandIn _standIn;
    private EntityFactory _factory;

    @Before public void setUp() throws Exception {
        // If the property is unset, new File(null) throws NullPointerException before any test
        // runs.
        serve(new File(System.getProperty("standin.data")));
        _factory = graph(EntityFactory.class);
    }

    /** Serves the folder on a free port and points the app's endpoints at it. */
    private void serve(File data) throws Exception {
        // Stops the previous server, so only one runs after a second serve() in a test; tearDown
        // stops the last one.
        if (_standIn != null) {
            _standIn.shutdown();
        }
        _data = data;
        // Port 0 leaves the port open until start, so the endpoint is built from getPort()
        // afterwards.
        _standIn = DeliveryStandIn.start(data, 0);
        String endpoint = "http://localhost:" + _standIn.getPort();
        graph(SettingsService.class).setValue("DeliveryEndpoint", endpoint);
        // Logging goes to the same server, so log posts show up in requestCount("/log") and
        // requests().
        graph(SettingsService.class).setValue("LoggingEndpoint", endpoint + "/log");
    }

    @After public void tearDown() {
        _standIn.shutdown();
    }

    /**
     * Refreshing sample-top must set version "1" and keep the RETAIN reading position. It must
     * report "version" and "shell" among the changed properties, and store the collection at that
     * version with both its element rows.
     */
    @Test public void refreshedCollectionIsUpdatedAndStoredWithItsElements() throws Exception {
        FilteredCollection top = collection("sample-top", false);
        final List<String> changed = new ArrayList<String>();
        // Names from every dispatch are collected, so the check passes whether the two properties
        // change in one dispatch or in several.
        top.getChangedSignal().add(new Signal.Handler<List<PropertyChange<Collection>>>() {
            @Override public void onDispatch(List<PropertyChange<Collection>> changes) {
                for (PropertyChange<Collection> change : changes) {
                    changed.add(change.getPropertyName());
                }
            }
        });

        assertEquals(OperationState.COMPLETED, refresh(top).getState());

        assertEquals("1", top.getVersion());
        assertEquals(Collection.ReadingPosition.RETAIN, top.getReadingPosition());
        assertTrue(changed.contains("version") && changed.contains("shell"));
        List<CollectionElement> elements = top.getElements();
        assertEquals(2, elements.size());
        assertEquals("/content/welcome.html", elements.get(0).getContentElement().getContentHref());
        assertTrue(elements.get(1).getContentElement() instanceof Collection);
        // Counts database rows, not in-memory objects, so the checks prove that the refresh
        // persisted the collection and its two elements.
        assertEquals(1, FilteredCollection.getDao().queryBuilder().where().eq("id", new SelectArg(top.getId()))
                .and().eq("version", new SelectArg("1")).countOf());
        assertEquals(2, CollectionElement.getDao().queryBuilder().where().eq("collectionId", new SelectArg(top.getId())).countOf());
    }

    /**
     * After the served JSON goes from version 1 to 2, a second refresh leaves the held object at
     * 1. It stores a new version-2 entity behind the same UnversionedReference, which the factory
     * then hands out for the same descriptor.
     */
    @Test public void changedVersionIsStoredAsANewEntityBehindTheUnversionedReference() throws Exception {
        Path sample = _data.toPath();
        // Works on a copy so the edit below does not reach the shared folder other tests serve.
        Path copy = Files.createTempDirectory("refresh");
        try {
            try (Stream<Path> files = Files.walk(sample)) {
                for (Iterator<Path> i = files.iterator(); i.hasNext(); ) {
                    Path from = i.next();
                    Path to = copy.resolve(sample.relativize(from).toString());
                    // Files.walk visits a folder before its contents. A folder not yet in the copy
                    // is copied as an empty folder first, so its files have somewhere to go. The
                    // root maps onto the existing temporary folder and is skipped.
                    if (!Files.isDirectory(to)) {
                        Files.copy(from, to);
                    }
                }
            }
            // Also makes _data the copy, so the file edited below is the one now served.
            serve(copy.toFile());
            FilteredCollection top = collection("sample-top", false);
            // Stores version 1 first, so the second refresh has a stored version to compare
            // against.
            refresh(top);
            File file = new File(_data, "collection/sample-top.json");
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // Only the compact text "version":"1" is matched; with other spacing nothing changes
            // and the check for version 2 fails.
            Files.write(file.toPath(), json.replaceFirst("\"version\":\"1\"", "\"version\":\"2\"").getBytes(StandardCharsets.UTF_8));

            assertEquals(OperationState.COMPLETED, refresh(top).getState());

            assertEquals("1", top.getVersion());
            Entity<?> latest = (Entity<?>) UnversionedReference.getDao().queryForId(top.getEntityId()).getLatest();
            assertNotSame(top, latest);
            assertEquals("2", latest.getVersion());
            assertEquals(2, ((Collection) latest).getElements().size());
            // The same descriptor now gives back the very latest instance, not top.
            assertSame(latest, collection("sample-top", false));
        } finally {
            try (Stream<Path> files = Files.walk(copy)) {
                // Reverse order deletes entries before the folders holding them, since a folder
                // must be empty to be deleted.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /**
     * Two failures must each give DistributionException with BAD_RESPONSE and the HTTP status, and
     * each must post exactly one UpdateError log: a 404 for the collection, and a 200 whose body
     * is of the wrong kind.
     */
    @Test public void badAnswerGivesDistributionExceptionAndOneUpdateError() throws Exception {
        _standIn.failNext("/collection/sample-top", 404);
        assertDistributionFailure(refresh(collection("sample-top", false)), 404);

        DynamicContentDescriptor article = new DynamicContentDescriptor();
        // The article's href points at the collection JSON, so the server answers 200 with content
        // that is not an article.
        describe(article, "article", "misplaced", "/collection/sample-top");
        assertDistributionFailure(refresh((Entity<?>) _factory.getOrCreateEntity(article)), 200);

        // Log posts arrive asynchronously; this polls every 50 ms for up to 100 rounds (5 s) until
        // two have arrived.
        for (int i = 0; i < 100 && _standIn.requestCount("/log") < 2; i++) {
            Thread.sleep(50);
        }
        // The extra wait gives a third post time to arrive, so the exact count of 2 also catches
        // duplicate logging.
        Thread.sleep(200);
        assertEquals(2, _standIn.requestCount("/log"));
        for (RecordedRequest request : _standIn.requests()) {
            if (request.getPath().equals("/log")) {
                assertTrue(request.getBody().readUtf8().contains("\"UpdateError\""));
            }
        }
    }

    /**
     * A layout refresh fetches its shell card template and fails when that fetch gets a 500. A
     * second refresh fetches it again and succeeds; the full template is never requested, and the
     * stored template's isShell() is false afterwards.
     */
    @Test public void layoutRefreshesItsShellTemplatesAndFailsWhenOneFails() throws Exception {
        LayoutDescriptor desc = new LayoutDescriptor();
        describe(desc, "layout", "sample", "/layout/sample");
        Entity<?> layout = (Entity<?>) _factory.getOrCreateEntity(desc);

        _standIn.failNext("/cardTemplate/sample-shell", 500);
        assertEquals(OperationState.FAILED, refresh(layout).getState());
        assertEquals(OperationState.COMPLETED, refresh(layout).getState());

        assertFalse(CardTemplate.getDao().queryForId(URN + "cardTemplate:sample-shell").isShell());
        // Two requests, the failed one and the retry, show that the failure was not remembered as
        // a result.
        assertEquals(2, _standIn.requestCount("/cardTemplate/sample-shell"));
        assertEquals(0, _standIn.requestCount("/cardTemplate/sample-full"));
    }

    /**
     * A search collection whose results are empty fails with SEARCH_COLLECTION_NO_RESULTS, and
     * SearchEvents counts one empty search view.
     */
    @Test public void searchWithoutResultsFailsAndIsTracked() throws Exception {
        EntityRefreshOperation operation = refresh(collection("search-empty", true));

        assertEquals(OperationState.FAILED, operation.getState());
        assertEquals(ViewerExceptionCode.SEARCH_COLLECTION_NO_RESULTS, ((ModelObjectException) operation.getThrowable()).getCode());
        assertEquals(1, graph(SearchEvents.class).getEmptySearchViewResultsCount());
    }

    /**
     * Updating a banner with a new content href gives exactly one change, named "manifestHref",
     * and the new href. Applying the same data again gives no change.
     */
    @Test public void dynamicBannerChangesManifestHrefOnlyForANewFolioHref() throws Exception {
        EntityDeliveryServiceParser parser = graph(EntityDeliveryServiceParser.class);
        String json = new String(Files.readAllBytes(new File(_data, "dynamicBanner/sample-banner.json").toPath()), StandardCharsets.UTF_8);
        DynamicBanner banner = (DynamicBanner) _factory.getOrCreateEntity(parser.parseDynamicBanner(stream(json)));
        // If the banner file lacked this href, moved would equal json and the single-change check
        // would fail.
        String moved = json.replace("/content/welcome.html", "/content/moved.html");

        List<PropertyChange<DynamicBanner>> changes = banner.updateWith(new ModificationKey(), this, parser.parseDynamicBanner(stream(moved)), false);
        assertEquals(1, changes.size());
        assertEquals("manifestHref", changes.get(0).getPropertyName());
        assertEquals("/content/moved.html", banner.getContentHref());
        assertTrue(banner.updateWith(new ModificationKey(), this, parser.parseDynamicBanner(stream(moved)), false).isEmpty());
    }

    /**
     * Asks the factory each time; as the version test shows, an existing entity for the descriptor
     * comes back rather than a new object.
     */
    private FilteredCollection collection(String name, boolean isSearch) throws Exception {
        CollectionDescriptor desc = new CollectionDescriptor();
        describe(desc, "collection", name, "/collection/" + name);
        desc.isSearch = isSearch;
        return (FilteredCollection) _factory.getOrCreateEntity(desc);
    }

    private static void describe(EntityDescriptor desc, String type, String name, String href) {
        desc.entityType = type;
        desc.entityName = name;
        desc.entityId = URN + type + ":" + name;
        desc.selfHref = href;
    }

    /**
     * Blocks until the operation ends, so the state and throwable that callers read are final.
     */
    private static EntityRefreshOperation refresh(Entity<?> entity) throws Exception {
        EntityRefreshOperation operation = entity.refresh();
        operation.waitForCompletion();
        return operation;
    }

    private static void assertDistributionFailure(EntityRefreshOperation operation, int status) {
        assertEquals(OperationState.FAILED, operation.getState());
        // Any other throwable type throws ClassCastException here, which fails the test.
        DistributionException e = (DistributionException) operation.getThrowable();
        assertEquals(ViewerExceptionCode.BAD_RESPONSE, e.getCode());
        assertEquals(status, e.getHttpStatus());
    }

    private static ByteArrayInputStream stream(String json) {
        return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Looks services up in the application's object graph, so the test changes and reads the same
     * instances the app uses.
     */
    private static <T> T graph(Class<T> type) {
        return MainApplication.getApplication().getApplicationGraph().get(type);
    }
}
