/*
 * Resets one filtered collection's pin state to NONE and saves it, logging the collection id
 * first.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.pinning;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationProgress;

/**
 * Sets a collection's pin state to NONE and persists it; used on the prior versions of a collection
 * being pinned.
 */
public class ClearPinFlagsOperation extends Operation<OperationProgress> {

    private final FilteredCollection _collection;

    public ClearPinFlagsOperation(FilteredCollection collection) {
        super(true);
        _collection = collection;
    }

    @Override
    protected void doWork() throws Throwable {
        DpsLog.v(DpsLogCategory.PINNING, "Clearing pin flags on Collection %s", _collection.getId());
        // Passes the operation's inherited _key and the operation itself along with the new state.
        _collection.setPinState(_key, this, FilteredCollection.PinState.NONE);
        // Without persist, the cleared state would exist in memory only.
        _collection.persist();
    }

    @Override
    public String getThreadDescription() {
        // The thread is labelled with the collection id alone.
        return _collection.getId();
    }
}
