/*
 * Marks a filtered collection as PINNED and persists it, doing nothing if it already is.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.pinning;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationProgress;

public class SetPinnedOperation extends Operation<OperationProgress> {

    private final FilteredCollection _collection;
    private final String _collectionId;

    public SetPinnedOperation(FilteredCollection collection) {
        super(true);
        _collection = collection;
        _collectionId = collection.getId();
    }

    @Override
    protected void doWork() throws Throwable {
        // Already pinned means an early return without logging or persisting, so running it again
        // has no effect.
        if (_collection.isPinStateSet(FilteredCollection.PinState.PINNED)) {
            return;
        }

        DpsLog.v(DpsLogCategory.PINNING, "Setting flag %s on Collection %s", FilteredCollection.PinState.PINNED, _collectionId);
        // State first, then persist, so the persisted record carries PINNED. The operation's key
        // and itself go with the change.
        _collection.setPinState(this._key, this, FilteredCollection.PinState.PINNED);
        _collection.persist();
    }

    @Override
    public String getThreadDescription() {
        return _collectionId;
    }
}
