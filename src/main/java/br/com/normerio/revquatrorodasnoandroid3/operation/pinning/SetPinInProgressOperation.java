/*
 * Moves a filtered collection to an in-progress pin state and persists it. The silent flag picks
 * PIN_IN_PROGRESS_SILENT over PIN_IN_PROGRESS. A collection that is already PINNED is left
 * untouched, with no log entry and no persist.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.pinning;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationProgress;

public class SetPinInProgressOperation extends Operation<OperationProgress> {

    private final FilteredCollection _collection;
    private final String _collectionId;
    private final boolean _isSilent;

    public SetPinInProgressOperation(FilteredCollection collection, boolean isSilent) {
        super(true);
        _collection = collection;
        _collectionId = collection.getId();
        _isSilent = isSilent;
    }

    @Override
    protected void doWork() throws Throwable {
        // Keeps a completed pin from being sent back to in progress when this runs again.
        if (_collection.isPinStateSet(FilteredCollection.PinState.PINNED)) {
            return;
        }

        FilteredCollection.PinState state;
        if (_isSilent) {
            state = FilteredCollection.PinState.PIN_IN_PROGRESS_SILENT;
        } else {
            state = FilteredCollection.PinState.PIN_IN_PROGRESS;
        }
        DpsLog.v(DpsLogCategory.PINNING, "Setting flag %s on Collection %s", state, _collectionId);
        // The operation passes its own key and itself when setting the state. persist comes after,
        // so the stored record includes the new state.
        _collection.setPinState(this._key, this, state);
        _collection.persist();
    }

    @Override
    public String getThreadDescription() {
        return _collectionId;
    }
}
