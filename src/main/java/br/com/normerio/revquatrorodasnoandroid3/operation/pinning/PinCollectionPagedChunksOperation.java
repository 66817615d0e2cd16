/*
 * Loads a collection's leading paged chunk one page at a time until the chunk reports complete.
 * Each loop checks for interruption, requests the next page, waits for it, and rethrows its
 * failure, so the first failed page ends the work with that error. If the chunk is already
 * complete, no page is loaded and only the final log line runs.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.pinning;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationProgress;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationState;
import br.com.normerio.revquatrorodasnoandroid3.operation.collection.CollectionLoadMoreElementsOperation;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;

public class PinCollectionPagedChunksOperation extends Operation<OperationProgress> {
    private final Collection _collection;
    private final String _collectionId;

    public PinCollectionPagedChunksOperation(Collection collection) {
        super(false);
        // Cancel and pause can only take effect at checkForInterruption, which runs before each
        // page load.
        _isCancelable = true;
        _isPausable = true;
        _collection = collection;
        _collectionId = collection.getId();
    }

	@Override
	protected void doWork() throws Throwable {
		// Pages are fetched one after another until the leading chunk is complete.
        ISignalingPagedChunk leadingChunk = _collection.getLeadingChunk();
        while (!leadingChunk.isComplete()) {
            checkForInterruption();
            DpsLog.v(DpsLogCategory.PINNING, "Chunk size %d/%d. Fetching the next page of collection %s", leadingChunk.currentSize(), leadingChunk.totalSize(), _collectionId);
            CollectionLoadMoreElementsOperation op = _collection.loadMoreElements(leadingChunk, ISignalingPagedChunk.LoadMoreOption.NEXT);
            op.waitForCompletion();
            if (op.getState() == OperationState.FAILED) {
                Throwable throwable = op.getThrowable();
                // A failed load without a throwable still fails this operation, with a message
                // naming the collection id.
                throw throwable != null ? throwable : new Exception("Failed to fetch the next page of collection " + _collectionId);
            }
            // Fetched again after each load, so the loop tests the chunk the collection holds now
            // rather than the one from before the load.
            leadingChunk = _collection.getLeadingChunk();
        }
        DpsLog.v(DpsLogCategory.PINNING, "Chunk size %d/%d. Finished fetching pages for collection %s", leadingChunk.currentSize(), leadingChunk.totalSize(), _collectionId);
    }

	@Override
	public String getThreadDescription() {
		return _collectionId;
	}
}
