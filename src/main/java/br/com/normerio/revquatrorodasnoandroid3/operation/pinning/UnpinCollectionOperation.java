/*
 * Clears a filtered collection's pin state to NONE and persists it. While blocking purge
 * operations, it then releases the purge blocks this collection holds on every purgeable content
 * element in each of its chunks, and then on itself. The purge-operation block is lifted in a
 * finally, and the swipeable download notification is dismissed only if the loop finished without
 * throwing.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.pinning;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinUtils;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.ContentElement;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.model.Purgeable;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationProgress;
import br.com.normerio.revquatrorodasnoandroid3.operation.purge.PurgeManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;

import java.util.List;

import javax.inject.Inject;

public class UnpinCollectionOperation extends Operation<OperationProgress> {

    private final FilteredCollection _collection;
    private final String _collectionId;

    /**
     * null until members injection runs, and doWork dereferences both fields.
     */
    @Inject PinUtils _pinUtils;
    @Inject PurgeManager _purgeManager;

    public UnpinCollectionOperation(FilteredCollection collection) {
        super(true);
        _collection = collection;
        _collectionId = collection.getId();
    }

    @Override
    protected void doWork() throws Throwable {
        DpsLog.v(DpsLogCategory.PINNING, "Clearing pin state on Collection %s", _collectionId);
        // The state is reset and persisted before any purge block is released.
        _collection.setPinState(_key, this, FilteredCollection.PinState.NONE);
        _collection.persist();

        // This operation is registered as a blocker of purge runs for the whole release loop.
        _purgeManager.addPurgeOperationBlocker(this);
        try {
            List<ISignalingPagedChunk> chunks = _collection.getChunks().getChunks();
            for (ISignalingPagedChunk chunk : chunks) {
                List<CollectionElement> collectionElements = chunk.getElements();
                for (CollectionElement collectionElement : collectionElements) {
                    ContentElement contentElement = collectionElement.getContentElement();
                    // Content that is not Purgeable holds no block from the collection and is
                    // skipped. Two chunks with 3 and 2 elements, four of them purgeable, give four
                    // calls here.
                    if (contentElement instanceof Purgeable) {
                        _purgeManager.unregisterPurgeBlocker((Purgeable) contentElement, _collection, true, false);
                    }
                }
            }
            // The collection is released last, passed as both the purgeable and the blocker, which
            // makes five calls in the example above.
            _purgeManager.unregisterPurgeBlocker(_collection, _collection, true, false);
        } finally {
            // Purge runs are let through again even when a release above throws.
            _purgeManager.removePurgeOperationBlocker(this);
        }

        // Skipped if the release loop threw, because the exception leaves doWork after the finally
        // block runs.
        _pinUtils.dismissSwipeableDownloadNotification(_collection);
    }

    @Override
    public String getThreadDescription() {
        return _collectionId;
    }
}
