/*
 * Runs pinning and unpinning of a FilteredCollection against a local HTTP server started by
 * DeliveryStandIn from the directory in the "standin.data" system property. setUp points
 * DeliveryEndpoint at that server, gets the "sample-pages" collection through EntityFactory,
 * refreshes it and wraps it in a CollectionElement. pin() injects and runs a
 * PinCollectionOperationList and blocks until it finishes. The tests check stored page content,
 * pin-state transitions on server errors, unpinning with purge blockers and notifications, and
 * pausing, cancelling and resuming the paged-chunk fetch.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.pinning;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinUtils;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection.PinState;
import br.com.normerio.revquatrorodasnoandroid3.model.Purgeable;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationState;
import br.com.normerio.revquatrorodasnoandroid3.operation.collection.CollectionElementsDownloadOperationBucket;
import br.com.normerio.revquatrorodasnoandroid3.operation.purge.PurgeManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.utils.ModificationKey;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dagger.ObjectGraph;
import standin.DeliveryStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinCollectionTest {

    /**
     * Prefix of the article ids; page n's content file is looked up with ARTICLE + n.
     */
    private static final String ARTICLE = "urn:sample-project:article:page-";

    private File _data;
    private DeliveryStandIn _standIn;
    private ObjectGraph _graph;
    private FilteredCollection _collection;
    private CollectionElement _element;

    @Before public void setUp() throws Exception {
        _graph = MainApplication.getApplication().getApplicationGraph();
        _data = new File(System.getProperty("standin.data"));
        _standIn = DeliveryStandIn.start(_data, 0);
        // The server's actual port is read back with getPort() to build the endpoint, so every
        // fetch goes to it.
        _graph.get(SettingsService.class).setValue("DeliveryEndpoint", "http://localhost:" + _standIn.getPort());
        _collection = collection("sample-pages", "/collection/sample-pages", "1");
        _collection.refresh().waitForCompletion();
        // The element has a null parent and exists only to own the collection passed to the pin
        // operations.
        _element = CollectionElement.getOrCreate("test#pages", null, 0, _collection, true);
    }

    @After public void tearDown() {
        _standIn.shutdown();
    }

    /**
     * Collections come from the EntityFactory. The first test shows that the same id with a
     * different version yields a separate entity, since "prior" ends NONE while _collection ends
     * PINNED.
     */
    private FilteredCollection collection(String name, String href, String version) throws Exception {
        CollectionDescriptor d = new CollectionDescriptor();
        d.entityType = "collection";
        d.entityId = "urn:sample-project:collection:" + name;
        d.entityName = name;
        d.selfHref = href;
        d.version = version;
        return (FilteredCollection) _graph.get(EntityFactory.class).getOrCreateEntity(d);
    }

    private Operation<?> pin(boolean silent) throws InterruptedException {
        // inject fills the operation's dependencies from the graph before start. waitForCompletion
        // makes each pin finish before the assertions run.
        Operation<?> op = _graph.inject(new PinCollectionOperationList(_element, _collection, silent));
        op.start();
        op.waitForCompletion();
        return op;
    }

    private static File content(int page) {
        return CollectionElementsDownloadOperationBucket.getContentFile(RuntimeEnvironment.getApplication(), ARTICLE + page);
    }

    @Test public void pinLoadsEveryPageStoresTheContentAndClearsThePriorVersion() throws Exception {
        FilteredCollection prior = collection("sample-pages", "/collection/sample-pages", "0");
        // An older persisted version is marked PINNED, so the test can show that pinning the new
        // version resets it to NONE.
        prior.setPinState(new ModificationKey(), this, PinState.PINNED);
        prior.persist();

        assertEquals(OperationState.COMPLETED, pin(false).getState());

        assertTrue(_collection.getLeadingChunk().isComplete());
        assertEquals(3, _collection.getElements().size());
        for (int page = 1; page <= 3; page++) {
            // Each stored file must match the server's content/page-n.html byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(_data, "content/page-" + page + ".html").toPath()),
                    Files.readAllBytes(content(page).toPath()));
        }
        assertTrue(_collection.isPinStateSet(PinState.PINNED));
        assertTrue(prior.isPinStateSet(PinState.NONE));

        // Pinning a pinned collection again asks the server for nothing.
        int requests = _standIn.requests().size();
        assertEquals(OperationState.COMPLETED, pin(false).getState());
        assertEquals(requests, _standIn.requests().size());
        assertTrue(_collection.isPinStateSet(PinState.PINNED));
    }

    @Test public void aRefusalEndsWithAnErrorAndAServerFailureStaysInProgress() throws Exception {
        final List<Object> states = new ArrayList<Object>();
        // Records every pinState change in order, so the final assertion checks the whole sequence
        // across the three pins.
        _collection.getChangedSignal().add(changes -> {
            for (PropertyChange<Collection> change : changes) {
                if (change.getPropertyName().equals("pinState")) {
                    states.add(change.getNewValue());
                }
            }
        });

        // failNext makes only the next request for page 2 fail. A 503 leaves the collection
        // PIN_IN_PROGRESS, while a 404 ends it PINNED_WITH_ERROR.
        _standIn.failNext("/content/page-2.html", 503);
        assertEquals(OperationState.FAILED, pin(false).getState());
        assertTrue(_collection.isPinStateSet(PinState.PIN_IN_PROGRESS));

        _standIn.failNext("/content/page-2.html", 404);
        assertEquals(OperationState.FAILED, pin(false).getState());
        assertTrue(_collection.isPinStateSet(PinState.PINNED_WITH_ERROR));

        // A silent pin from the error state goes through the silent in-progress state.
        assertEquals(OperationState.COMPLETED, pin(true).getState());
        // There is no second PIN_IN_PROGRESS entry: the second pin starts in that state and
        // records only its move to PINNED_WITH_ERROR.
        assertEquals(Arrays.<Object>asList(PinState.PIN_IN_PROGRESS, PinState.PINNED_WITH_ERROR,
                PinState.PIN_IN_PROGRESS_SILENT, PinState.PINNED), states);
    }

    /**
     * A completed pin blocks purging of the collection and its articles. A notification is posted
     * under the collection's pin id, and "other" is persisted but never pinned, so
     * unpinAllCollections returns exactly one operation.
     */
    @Test public void unpinAllClearsTheStateBlockersAndNotification() throws Exception {
        pin(false);
        PurgeManager purgeManager = _graph.get(PurgeManager.class);
        Purgeable article = (Purgeable) _collection.getElements().get(0).getContentElement();
        assertTrue(purgeManager.isBlocked(article));
        assertTrue(purgeManager.isBlocked(_collection));
        NotificationManager notifications = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(PinUtils.getNotificationId(_collection), new Notification());
        FilteredCollection unpinned = collection("other", "/collection/other", "1");
        unpinned.persist();

        List<UnpinCollectionOperation> ops = _graph.get(PinManager.class).unpinAllCollections();
        assertEquals(1, ops.size());
        ops.get(0).waitForCompletion();

        assertEquals(OperationState.COMPLETED, ops.get(0).getState());
        assertTrue(_collection.isPinStateSet(PinState.NONE));
        for (CollectionElement element : _collection.getElements()) {
            assertFalse(purgeManager.isBlocked((Purgeable) element.getContentElement()));
        }
        assertFalse(purgeManager.isBlocked(_collection));
        assertFalse(purgeManager.isPurgeOperationBlocked());
        // No notifications remain, so unpinning also removed the pin notification.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test public void aPageFetchWaitsWhilePausedAndStopsWhenCancelled() throws Exception {
        FilteredCollection collection = collection("three-pages", "/collection/three-pages", "1");
        collection.refresh().waitForCompletion();
        final PinCollectionPagedChunksOperation op = collection.getOrCreatePinPagedChunksOperation();
        // Every addition to the leading chunk pauses the operation from inside the fetch.
        collection.getLeadingChunk().getElementsAddedSignal().add(data -> op.pause());

        // The handler pauses it once page 2 has arrived, before page 3 is asked for.
        op.start();
        awaitPaused(op);
        // Cancelling while paused ends the operation as CANCELLED with page 3 never requested and
        // 2 elements in the chunk.
        op.cancel();
        op.waitForCompletion();

        assertEquals(OperationState.CANCELLED, op.getState());
        assertEquals(0, _standIn.requestCount("/collection/three-pages/page3"));
        assertEquals(2, collection.getLeadingChunk().currentSize());

        // Resuming after the cancel still runs the fetch to COMPLETED and adds page 3.
        op.resume();
        op.waitForCompletion();
        assertEquals(OperationState.COMPLETED, op.getState());
        assertEquals(3, collection.getLeadingChunk().currentSize());
    }

    private void awaitPaused(Operation<?> op) throws InterruptedException {
        // The pause happens on the fetching thread, so this polls every 10 ms for up to 10 s until
        // the operation is PAUSED and exactly one page-2 request was seen. The assertions that
        // follow report which condition was not met if the deadline passes.
        long deadline = System.currentTimeMillis() + 10000;
        while ((op.getState() != OperationState.PAUSED || _standIn.requestCount("/collection/three-pages/page2") != 1)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals(OperationState.PAUSED, op.getState());
        assertEquals(1, _standIn.requestCount("/collection/three-pages/page2"));
    }
}
