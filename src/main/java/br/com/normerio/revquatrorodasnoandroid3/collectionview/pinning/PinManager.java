/*
 * Starts unpin operations and hands them back already running. A single collection gets a new
 * UnpinCollectionOperation that the Dagger object graph injects before it is started. The bulk
 * path asks DatabaseUtils for the pinned collections, logs each id and sends each one through the
 * single-collection path. Nothing here waits for an operation to finish.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.operation.pinning.UnpinCollectionOperation;
import br.com.normerio.revquatrorodasnoandroid3.utils.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.ObjectGraph;

/**
 * Starts the unpin operations of filtered collections.
 */
@Singleton
public class PinManager {

    private final ObjectGraph _graph;
    private final DatabaseUtils _databaseUtils;

    @Inject
    public PinManager(ObjectGraph graph, DatabaseUtils databaseUtils) {
        _graph = graph;
        _databaseUtils = databaseUtils;
    }

    /**
     * Starts clearing the collection's pin state and releasing what it holds.
     */
    public UnpinCollectionOperation unpinCollection(FilteredCollection collection) {
        // Injection has to come before start(), because inject is what fills the operation's
        // @Inject members; ObjectGraph.inject returns the same instance it was given.
        UnpinCollectionOperation operation = _graph.inject(new UnpinCollectionOperation(collection));
        operation.start();
        return operation;
    }

    /**
     * Unpins every stored collection whose pin state is not NONE.
     *
     * @return the started operations
     */
    public List<UnpinCollectionOperation> unpinAllCollections() {
        List<UnpinCollectionOperation> operations = new ArrayList<UnpinCollectionOperation>();
        // Each collection's operation is created and started within this loop; with no pinned
        // collections, the returned list is empty and nothing starts.
        for (FilteredCollection collection : _databaseUtils.getPinnedFilteredCollections()) {
            DpsLog.v(DpsLogCategory.PINNING, "Unpinning Collection %s", collection.getId());
            operations.add(unpinCollection(collection));
        }
        return operations;
    }
}
