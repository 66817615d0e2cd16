/*
 * Tests how CollectionScrollPositionManager picks and keeps a scroll position for a collection
 * held by an owner CollectionElement. Each test builds an in-memory FilteredCollection of Article
 * elements with the static helpers and wraps it in an owner element under the shared _parent. It
 * then gets a manager from the ViewControllerFactory in the application graph. The tests drive
 * either the collection (appends, replacement, a chunk merge) or the owner's stored position, then
 * check the manager's position, its change signal, its locking and its mode rules. The static
 * IS_ROTATING flag is shared by all tests and is reset after each one.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionScrollPositionManager.ScrollPositionManagerMode;
import br.com.normerio.revquatrorodasnoandroid3.model.Article;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.CollectionScrollPosition;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.model.PagedChunk;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicContentDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CollectionScrollPositionManagerTest {

    /**
     * Parent of every owner built by owner(). It has no elements, so its id is derived from a
     * count of 0.
     */
    private final FilteredCollection _parent = collection("RETAIN");

    @After public void tearDown() {
        // IS_ROTATING is static, so a test that sets it and fails before a manager consumes it
        // would otherwise carry rotation into later tests.
        CollectionScrollPositionManager.IS_ROTATING = false;
    }

    @Test public void storedFocusNameReopensAtThatElement() {
        FilteredCollection collection = collection("RETAIN", "a", "b", "c");
        CollectionElement owner = owner(collection);
        // Only the focus name "b" is stored: the indices are all zero and there is no chunk. The
        // manager must therefore find the focus by name, which is index 1 in a, b, c.
        owner.setScrollPosition(new CollectionScrollPosition(0, 0, 0, "b", null, null), null, false);

        CollectionScrollPosition position = manager(owner, ScrollPositionManagerMode.COLLECTION_FRAGMENT).getScrollPosition();

        assertEquals(1, position.getFocusIndex());
        assertEquals("b", position.getFocusElement().getContentElement().getName());
        // The same instance shows that the manager writes the position it resolved back to the
        // owner.
        assertSame(position, owner.getScrollPosition());
    }

    /**
     * With reading position "RESET", creating a manager clears element b's cached position. While
     * IS_ROTATING is set, the cache survives instead, and building the manager turns the flag back
     * to false.
     */
    @Test public void resetReadingPositionClearsCachedPositionsUnlessRotating() {
        FilteredCollection collection = collection("RESET", "a", "b");
        CollectionElement b = collection.getElements().get(1);
        CollectionScrollPosition cached = new CollectionScrollPosition(0, 0, 0, "x", null, null);
        b.setScrollPosition(cached, null, false);

        manager(owner(collection), ScrollPositionManagerMode.COLLECTION_FRAGMENT);
        assertNull(b.getScrollPosition());

        b.setScrollPosition(cached, null, false);
        CollectionScrollPositionManager.IS_ROTATING = true;
        manager(owner(collection), ScrollPositionManagerMode.COLLECTION_FRAGMENT);
        assertSame(cached, b.getScrollPosition());
        assertFalse(CollectionScrollPositionManager.IS_ROTATING);
    }

    @Test public void addedElementsKeepTheFocusByNameAndFollowAChunkMerge() {
        FilteredCollection collection = collection("RETAIN", "a", "b", "c");
        CollectionScrollPositionManager manager = manager(owner(collection), ScrollPositionManagerMode.COLLECTION_FRAGMENT);
        CollectionScrollPosition start = manager.getScrollPosition();
        // Focus "b" at index 1, between left 0 and right 2. It reuses the initial position's chunk
        // and viewable list, so the position stays attached to the live leading chunk.
        manager.setScrollPosition(new CollectionScrollPosition(0, 1, 2, "b", start.getChunk(), start.getViewableElements()),
            null, false, false);
        final List<Object> dispatched = new ArrayList<Object>();
        manager.getPositionChangedSignal().add(new Signal.Handler<PropertyChange<CollectionScrollPositionManager>>() {
            @Override public void onDispatch(PropertyChange<CollectionScrollPositionManager> change) {
                dispatched.add(change.getNewValue());
            }
        });

        // Appending "d" after the focus grows the viewable list to 4 and leaves the indices at
        // 0/1/2. It fires exactly one position-changed dispatch.
        collection.appendElements(elements(collection, "d"), 4, null);
        CollectionScrollPosition grown = manager.getScrollPosition();
        assertEquals(4, grown.getViewableElements().size());
        assertEquals(0, grown.getLeftIndex());
        assertEquals(1, grown.getFocusIndex());
        assertEquals(2, grown.getRightIndex());
        assertEquals(1, dispatched.size());

        // replaceElements gives the collection a new leading chunk. Adding "e" to the old chunk
        // then must not dispatch, which shows the manager no longer follows the replaced chunk.
        ISignalingPagedChunk oldChunk = grown.getChunk();
        collection.replaceElements(elements(collection, "c", "b"), 2, null, this);
        ISignalingPagedChunk newChunk = collection.getLeadingChunk();
        ((PagedChunk) oldChunk).addElements(elements(collection, "e"), 5);
        assertEquals(1, dispatched.size());
        // By the time "f" is appended, the manager has moved to the new chunk, and focus "b" is
        // found again at index 1 of c, b, f.
        collection.appendElements(elements(collection, "f"), 3, null);
        assertSame(newChunk, manager.getScrollPosition().getChunk());
        assertEquals(1, manager.getScrollPosition().getFocusIndex());
        assertEquals(2, dispatched.size());
    }

    /**
     * The loader's append cannot change the position while this thread holds the manager's
     * monitor. This shows the update synchronizes on the manager itself. join(500) bounds the
     * wait, and once the monitor is released the unbounded join lets the append finish, giving 3
     * elements.
     */
    @Test public void addedElementsWaitWhileTheManagerIsHeld() throws Exception {
        final FilteredCollection collection = collection("RETAIN", "a", "b");
        CollectionScrollPositionManager manager = manager(owner(collection), ScrollPositionManagerMode.COLLECTION_FRAGMENT);
        Thread loader = new Thread(() -> collection.appendElements(elements(collection, "c"), 3, null));
        synchronized (manager) {
            loader.start();
            loader.join(500);
            assertTrue("the position changed while a setter held the manager", loader.isAlive());
        }
        loader.join();
        assertEquals(3, manager.getScrollPosition().getViewableElements().size());
    }

    /**
     * In PINNING mode both setter overloads throw IllegalStateException, and the manager takes its
     * position from the owner instead.
     */
    @Test public void pinningModeRefusesTheSettersAndFollowsTheElement() {
        FilteredCollection collection = collection("RETAIN", "a", "b");
        CollectionElement owner = owner(collection);
        CollectionScrollPositionManager manager = manager(owner, ScrollPositionManagerMode.PINNING);
        CollectionScrollPosition position = manager.getScrollPosition();
        try {
            manager.setScrollPosition(position, null, true, true);
            fail("setter in pinning mode");
        } catch (IllegalStateException expected) {
        }
        try {
            manager.setScrollPosition(collection.getElements().get(1), null, false);
            fail("setter in pinning mode");
        } catch (IllegalStateException expected) {
        }

        CollectionScrollPosition moved = new CollectionScrollPosition(1, 1, 1, "b", position.getChunk(), position.getViewableElements());
        owner.setScrollPosition(moved, null, false);
        assertSame(moved, manager.getScrollPosition());
        // A position with no chunk and no viewable elements is not adopted, so the manager keeps
        // moved.
        owner.setScrollPosition(new CollectionScrollPosition(0, 0, 0, "a", null, null), null, false);
        assertSame(moved, manager.getScrollPosition());
    }

    /**
     * Every manager is checked to start with a non-null position before a test uses it.
     */
    private CollectionScrollPositionManager manager(CollectionElement owner, ScrollPositionManagerMode mode) {
        ViewControllerFactory factory = MainApplication.getApplication().getApplicationGraph().get(ViewControllerFactory.class);
        CollectionScrollPositionManager manager = factory.createCollectionScrollPositionManager(owner,
            (Collection) owner.getContentElement(), mode, false);
        assertNotNull(manager.getScrollPosition());
        return manager;
    }

    private CollectionElement owner(FilteredCollection collection) {
        // The owner's id is built from the collection id, for example "owner-urn:collection:3" for
        // three names. It sits at index 0 under _parent.
        return new CollectionElement("owner-" + collection.getId(), _parent, 0, collection, true);
    }

    /**
     * The entity id depends only on the number of names, so collections of equal size share an id.
     * The initial elements and their total count are installed through replaceElements.
     */
    private static FilteredCollection collection(String readingPosition, String... names) {
        CollectionDescriptor desc = new CollectionDescriptor();
        desc.entityId = "urn:collection:" + names.length;
        desc.entityName = desc.entityId;
        desc.readingPosition = readingPosition;
        FilteredCollection collection = new FilteredCollection(desc);
        collection.replaceElements(elements(collection, names), names.length, null, null);
        return collection;
    }

    /**
     * Each element's id is the collection id, "#" and the name. Its index is its place in this
     * call's list, starting at 0 on every call, so an appended "d" is built with index 0.
     */
    private static List<CollectionElement> elements(Collection collection, String... names) {
        List<CollectionElement> elements = new ArrayList<CollectionElement>();
        for (String name : names) {
            DynamicContentDescriptor desc = new DynamicContentDescriptor();
            desc.entityId = "urn:article:" + name;
            desc.entityName = name;
            elements.add(new CollectionElement(collection.getId() + "#" + name, collection, elements.size(), new Article(desc), true));
        }
        return elements;
    }
}
