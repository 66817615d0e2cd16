/*
 * Marks a filtered collection as PINNED_WITH_ERROR and persists it, doing nothing if that state is
 * already set.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.pinning;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationProgress;

public class SetPinnedWithErrorOperation extends Operation<OperationProgress> {

    private final FilteredCollection _collection;
    private final String _collectionId;

    public SetPinnedWithErrorOperation(FilteredCollection collection) {
        super(true);
        _collection = collection;
        _collectionId = collection.getId();
    }

    @Override
    protected void doWork() throws Throwable {
        // An early return when the error state is already set avoids a second write and log line.
        if (_collection.isPinStateSet(FilteredCollection.PinState.PINNED_WITH_ERROR)) {
            return;
        }

        DpsLog.v(DpsLogCategory.PINNING, "Setting flag %s on Collection %s", FilteredCollection.PinState.PINNED_WITH_ERROR, _collectionId);
        // The operation's own key and itself accompany the state change. persist runs afterwards
        // so the stored record includes PINNED_WITH_ERROR.
        _collection.setPinState(this._key, this, FilteredCollection.PinState.PINNED_WITH_ERROR);
        _collection.persist();
    }

    @Override
    public String getThreadDescription() {
        return _collectionId;
    }
}
