package br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.operation.pinning.PinCollectionOperationList;
import br.com.normerio.revquatrorodasnoandroid3.operation.pinning.UnpinCollectionOperation;
import br.com.normerio.revquatrorodasnoandroid3.utils.DatabaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.ObjectGraph;

/**
 * Starts the pin and unpin operations of filtered collections. One pin runs per collection at a
 * time.
 */
@Singleton
public class PinManager {

    private final ObjectGraph _graph;
    private final DatabaseUtils _databaseUtils;
    private final Map<String, PinCollectionOperationList> _pinOperations = new HashMap<String, PinCollectionOperationList>();

    @Inject
    public PinManager(ObjectGraph graph, DatabaseUtils databaseUtils) {
        _graph = graph;
        _databaseUtils = databaseUtils;
    }

    /**
     * Starts pinning the collection, which the element joins to its parent, and returns the
     * operation. A pin of the same collection that is still running is returned instead.
     */
    public synchronized PinCollectionOperationList pinCollection(CollectionElement element, FilteredCollection collection, boolean isSilent) {
        PinCollectionOperationList operation = _pinOperations.get(collection.getId());
        if (operation != null && !operation.isDone()) {
            return operation;
        }
        operation = _graph.inject(new PinCollectionOperationList(element, collection, isSilent));
        _pinOperations.put(collection.getId(), operation);
        operation.start();
        return operation;
    }

    /**
     * Starts clearing the collection's pin state and releasing what it holds.
     */
    public UnpinCollectionOperation unpinCollection(FilteredCollection collection) {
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
        for (FilteredCollection collection : _databaseUtils.getPinnedFilteredCollections()) {
            DpsLog.v(DpsLogCategory.PINNING, "Unpinning Collection %s", collection.getId());
            operations.add(unpinCollection(collection));
        }
        return operations;
    }
}
