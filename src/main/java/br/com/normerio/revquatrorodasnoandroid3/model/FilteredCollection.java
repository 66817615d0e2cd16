/*
 * Stores a collection's pin state in its ORMLite row, on top of the Collection base it extends,
 * and keeps at most one live pinning operation of each kind per instance. isPinStateSet reads
 * under the base's read lock. setPinState writes under the write lock, marks the object
 * unpersisted, and then dispatches its change after the lock is released. Each getOrCreate method
 * is synchronized on the instance and returns the current operation of its kind, making and
 * injecting a new one once the previous has ended. The DAO is built lazily through the shared
 * persistence manager and is handed to the base with DATABASE_LOCK.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.pinning.ClearPinFlagsOperation;
import br.com.normerio.revquatrorodasnoandroid3.operation.pinning.PinCollectionPagedChunksOperation;
import br.com.normerio.revquatrorodasnoandroid3.operation.pinning.SetPinInProgressOperation;
import br.com.normerio.revquatrorodasnoandroid3.operation.pinning.SetPinnedOperation;
import br.com.normerio.revquatrorodasnoandroid3.operation.pinning.SetPinnedWithErrorOperation;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.utils.ModificationKey;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The stored table of every collection, with its pin state. It hands out one pinning operation of
 * each kind at a time.
 */
@DatabaseTable(tableName = "FilteredCollection")
public class FilteredCollection extends Collection {

    /**
     * ORMLite stores enum fields by name by default, so renaming a constant leaves rows already
     * stored under the old name without a match.
     */
    public enum PinState {
        NONE,
        PIN_IN_PROGRESS,
        PIN_IN_PROGRESS_SILENT,
        PINNED,
        PINNED_WITH_ERROR
    }

    /**
     * Package-wide cache of the DAO; null until the first getDao call.
     */
    static Dao<FilteredCollection, String> _dao = null;

    /**
     * A single monitor shared by every FilteredCollection instance, handed to the base through
     * getDatabaseLock.
     */
    public static final Object DATABASE_LOCK = new Object();


    /**
     * New collections start at NONE; the field is only touched under the base's read or write
     * lock.
     */
    @DatabaseField(columnName = "pinState")
    private PinState _pinState = PinState.NONE;

    /**
     * These five fields hold the last operation handed out of each kind and are guarded by the
     * instance monitor of the synchronized getters, not by the read/write lock.
     */
    private SetPinInProgressOperation _setPinInProgressOperation;
    private PinCollectionPagedChunksOperation _pinPagedChunksOperation;
    private SetPinnedOperation _setPinnedOperation;
    private SetPinnedWithErrorOperation _setPinnedWithErrorOperation;
    private ClearPinFlagsOperation _clearPinFlagsOperation;

    /**
     * Used by ORMLite when it builds an object from a stored row.
     */
    FilteredCollection() {
    }

    public FilteredCollection(CollectionDescriptor desc) {
        super(desc);
    }

    public static Dao<FilteredCollection, String> getDao() throws SQLException {
        if (_dao == null) {
            _dao = _persistenceManager.createDao(FilteredCollection.class);
        }
        return _dao;
    }

    /**
     * Taking the read lock orders this read against a concurrent setPinState that holds the write
     * lock.
     */
    public boolean isPinStateSet(PinState state) {
        _readLock.lock();
        try {
            return _pinState == state;
        } finally {
            _readLock.unlock();
        }
    }

    /**
     * Records the new state and dispatches the "pinState" change; the caller persists.
     */
    public void setPinState(ModificationKey key, Object caller, PinState state) {
        // The list stays empty when changed records nothing, and then both the unpersisted flag
        // and the dispatch are skipped.
        List<PropertyChange<Collection>> changes = new ArrayList<PropertyChange<Collection>>();
        _writeLock.lock();
        try {
            _pinState = changed(changes, "pinState", _pinState, state, caller);
            // The flag is cleared inside the write lock, so a later persist writes the new state.
            if (!changes.isEmpty()) {
                _persisted.set(false);
            }
        } finally {
            _writeLock.unlock();
        }
        // Listeners run without the write lock held.
        if (!changes.isEmpty()) {
            _changedSignal.dispatch(changes);
        }
    }

    /**
     * isSilent only matters when a new operation is made. If a non-silent one is still running, a
     * call with true gets that non-silent operation back.
     */
    public synchronized SetPinInProgressOperation getOrCreateSetPinInProgressOperation(boolean isSilent) {
        if (hasEnded(_setPinInProgressOperation)) {
            _setPinInProgressOperation = injectOperation(new SetPinInProgressOperation(this, isSilent));
        }
        return _setPinInProgressOperation;
    }

    /**
     * Two callers that arrive while the operation runs share the same instance; a new one is made
     * only after isDone is true.
     */
    public synchronized PinCollectionPagedChunksOperation getOrCreatePinPagedChunksOperation() {
        if (hasEnded(_pinPagedChunksOperation)) {
            _pinPagedChunksOperation = injectOperation(new PinCollectionPagedChunksOperation(this));
        }
        return _pinPagedChunksOperation;
    }

    public synchronized SetPinnedOperation getOrCreateSetPinnedOperation() {
        if (hasEnded(_setPinnedOperation)) {
            _setPinnedOperation = injectOperation(new SetPinnedOperation(this));
        }
        return _setPinnedOperation;
    }

    public synchronized SetPinnedWithErrorOperation getOrCreateSetPinnedWithErrorOperation() {
        if (hasEnded(_setPinnedWithErrorOperation)) {
            _setPinnedWithErrorOperation = injectOperation(new SetPinnedWithErrorOperation(this));
        }
        return _setPinnedWithErrorOperation;
    }

    public synchronized ClearPinFlagsOperation getOrCreateClearPinFlagsOperation() {
        if (hasEnded(_clearPinFlagsOperation)) {
            _clearPinFlagsOperation = injectOperation(new ClearPinFlagsOperation(this));
        }
        return _clearPinFlagsOperation;
    }

    /**
     * Null covers a kind that has never been created.
     */
    private static boolean hasEnded(Operation<?> operation) {
        return operation == null || operation.isDone();
    }

    /**
     * Java generics do not let a Dao<FilteredCollection, String> be returned as a Dao<Collection,
     * String>, so the raw cast hands the base the same DAO object.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected Dao<Collection, String> getInternalDao() throws SQLException {
        return (Dao) getDao();
    }

    @Override
    protected Object getDatabaseLock() {
        return DATABASE_LOCK;
    }
}
