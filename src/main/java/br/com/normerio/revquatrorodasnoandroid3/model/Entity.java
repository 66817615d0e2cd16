/*
 * Gives every stored entity its identity fields, locking, change tracking and persistence.
 * Descriptor values flow in through the constructor or updateWith. updateWith runs
 * updateProperties and the calculated-property pass under the write lock, marks the object
 * unpersisted on any change, and then dispatches the changes. persist writes the row only when it
 * is marked, while postConstruct injects dependencies and places the instance in the object cache.
 * Subclasses supply the DAO, the database monitor, the type name and the descriptor parser.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationFactory;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.OperationException;
import br.com.normerio.revquatrorodasnoandroid3.operation.refresh.EntityRefreshOperation;
import br.com.normerio.revquatrorodasnoandroid3.persistence.ModelObjectCache;
import br.com.normerio.revquatrorodasnoandroid3.persistence.Persistent;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParserException;
import br.com.normerio.revquatrorodasnoandroid3.utils.ModificationKey;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.field.DatabaseField;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * An entity of the delivery service, stored through ORMLite: each concrete @DatabaseTable class
 * gets the columns declared here. The id is the versioned id (entity id and version), fixed when
 * the object is made; the entity id names the entity across its versions. An entity without a
 * version is a shell, known only by reference until a refresh fills it.
 */
public abstract class Entity<T extends Entity<T>> implements Persistent {

    /**
     * The versioned id is the primary key, so each version of an entity is its own row.
     */
    @DatabaseField(columnName = "id", id = true)
    private String _id;

    /**
     * Indexed; rows of different versions of one entity share this value.
     */
    @DatabaseField(columnName = "entityId", index = true)
    private String _entityId;

    @DatabaseField(columnName = "name")
    private String _name;

    @DatabaseField(columnName = "version")
    private String _version;

    @DatabaseField(columnName = "selfHref")
    private String _selfHref;

    @DatabaseField(columnName = "latestVersionHref")
    private String _latestVersionHref;

    @DatabaseField(columnName = "edgeAuthToken")
    private String _edgeAuthToken;

    /** Local time in milliseconds. */
    @DatabaseField(columnName = "edgeAuthTokenExpiration")
    private Long _edgeAuthTokenExpiration;

    @DatabaseField(columnName = "edgeAuthTokenScope")
    private String _edgeAuthTokenScope;

    /**
     * Readers take _readLock and updates take _writeLock. persist takes the read lock, so a write
     * never runs in the middle of an update.
     */
    protected final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
    protected final Lock _readLock = _lock.readLock();
    protected final Lock _writeLock = _lock.writeLock();

    /**
     * Set while the stored row matches the object; any change clears it, and persist() writes only
     * when it is clear.
     */
    protected final AtomicBoolean _persisted;

    /**
     * Created directly rather than through an injected SignalFactory, so it exists even before
     * injection.
     */
    protected final SignalFactory.SignalImpl<List<PropertyChange<T>>> _changedSignal = new SignalFactory.SignalImpl<List<PropertyChange<T>>>();

    /**
     * Volatile so a flag set on one thread is seen by shouldPostConstruct on another.
     */
    private volatile boolean _hasPostConstructed = false;

    /**
     * Used by ORMLite for a row read back, which is already stored.
     */
    protected Entity() {
        // A read-back row already matches the database, so persist writes nothing until a change
        // clears this.
        _persisted = new AtomicBoolean(true);
    }

    protected Entity(EntityDescriptor desc) {
        // A new object made from a descriptor has no row yet, so the first persist writes it.
        _persisted = new AtomicBoolean(false);
        _id = desc.getVersionedId();
        _entityId = desc.entityId;
        _name = desc.entityName;
        _version = desc.version;
        _selfHref = desc.selfHref;
        _latestVersionHref = desc.getLinkHref("latestVersion");
        _edgeAuthToken = desc.edgeAuthToken;
        _edgeAuthTokenExpiration = desc.edgeAuthTokenExpiration;
        _edgeAuthTokenScope = desc.edgeAuthTokenScope;
    }

    /**
     * Read without the lock; after construction nothing in this class reassigns the id.
     */
    public String getId() {
        return _id;
    }

    public String getEntityId() {
        return _entityId;
    }

    public String getName() {
        return _name;
    }

    public String getVersion() {
        _readLock.lock();
        try {
            return _version;
        } finally {
            _readLock.unlock();
        }
    }

    public String getSelfHref() {
        _readLock.lock();
        try {
            return _selfHref;
        } finally {
            _readLock.unlock();
        }
    }

    public String getLatestVersionHref() {
        _readLock.lock();
        try {
            return _latestVersionHref;
        } finally {
            _readLock.unlock();
        }
    }

    /**
     * The kind of entity, e.g. "Collection"; the versioned media type is made from it.
     */
    public abstract String getType();

    /**
     * True when the entity was reached at a fixed version: its self href names the version.
     */
    public boolean isVersioned() {
        String href = getSelfHref();
        // A plain substring test: an href ending in "?version=3" counts as versioned, and an href
        // without that text does not.
        return href != null && href.contains("version=");
    }

    /**
     * True while only the reference is known and no refresh has filled the entity.
     */
    public boolean isShell() {
        // Goes through getVersion, so it takes the read lock. Under the write lock in updateWith,
        // the same thread can still take it because the lock is reentrant.
        return getVersion() == null;
    }

    /**
     * Whether the descriptor describes this entity at this version. A shell matches any version
     * of its entity, so the first refresh fills it in place.
     */
    public boolean isSame(EntityDescriptor desc) {
        String version = getVersion();
        // For example, a shell of entity "a" matches "a" at any version, an entity at version "2"
        // matches only "a" at "2", and a null entity id never matches.
        return _entityId != null && _entityId.equals(desc.entityId) && (version == null || version.equals(desc.version));
    }

    public abstract EntityDescriptor jsonToDescriptor(InputStream json) throws EntityDeliveryServiceParserException;

    /**
     * Takes the descriptor's values and returns a change for each property that moved. Unless
     * suppressed, the changes are dispatched on the changed signal after the write lock is let go.
     */
    public List<PropertyChange<T>> updateWith(ModificationKey key, Object caller, EntityDescriptor desc, boolean suppressChangeSignal) {
        List<PropertyChange<T>> changes = new ArrayList<PropertyChange<T>>();
        _writeLock.lock();
        try {
            // Read before updateProperties so the calculated values reflect the old state.
            Queue<Object> calculatedPropertyValues = getCalculatedPropertyValues();
            updateProperties(desc, caller, changes);
            changes.addAll(getCalculatedChanges(calculatedPropertyValues, caller));
            if (!changes.isEmpty()) {
                // Cleared inside the write lock, so a persist running after the unlock sees the
                // change.
                _persisted.set(false);
            }
        } finally {
            _writeLock.unlock();
        }
        // Dispatched after unlocking so listeners run without the write lock held; the changes are
        // returned either way, even when suppressed.
        if (!changes.isEmpty() && !suppressChangeSignal) {
            _changedSignal.dispatch(changes);
        }
        return changes;
    }

    /**
     * Copies the descriptor's values into the fields, adding a change for each one that moved.
     * Runs under the write lock; subclasses add their own properties after calling this.
     */
    protected void updateProperties(EntityDescriptor desc, Object caller, List<PropertyChange<T>> changes) {
        // Version, name and self href are only overwritten by non-null values, so a partial
        // descriptor keeps them; e.g. a descriptor with a null version cannot turn a filled entity
        // back into a shell.
        if (desc.version != null) {
            _version = changed(changes, "version", _version, desc.version, caller);
        }
        if (desc.entityName != null) {
            _name = changed(changes, "name", _name, desc.entityName, caller);
        }
        if (desc.selfHref != null) {
            _selfHref = changed(changes, "selfHref", _selfHref, desc.selfHref, caller);
        }
        // These four always take the descriptor's value, so a descriptor without them clears them
        // and records a change.
        _latestVersionHref = changed(changes, "latestVersionHref", _latestVersionHref, desc.getLinkHref("latestVersion"), caller);
        _edgeAuthToken = changed(changes, "edgeAuthToken", _edgeAuthToken, desc.edgeAuthToken, caller);
        _edgeAuthTokenExpiration = changed(changes, "edgeAuthTokenExpiration", _edgeAuthTokenExpiration, desc.edgeAuthTokenExpiration, caller);
        _edgeAuthTokenScope = changed(changes, "edgeAuthTokenScope", _edgeAuthTokenScope, desc.edgeAuthTokenScope, caller);
    }

    /**
     * Returns the new value, adding a change to the list when it differs from the old one.
     */
    protected <V> V changed(List<PropertyChange<T>> changes, String propertyName, V oldValue, V newValue, Object caller) {
        // Null-tolerant comparison: null to null adds nothing, while null to a value or a value to
        // null adds a change.
        if (oldValue == null ? newValue != null : !oldValue.equals(newValue)) {
            // The new value is always returned, even when equal, so callers can assign it
            // unconditionally.
            changes.add(new PropertyChange<T>(self(), propertyName, oldValue, newValue, caller));
        }
        return newValue;
    }

    /**
     * The values of the properties derived from the stored ones ("shell"), in a fixed order; read
     * before an update so that getCalculatedChanges can tell which moved.
     */
    protected Queue<Object> getCalculatedPropertyValues() {
        Queue<Object> values = new LinkedList<Object>();
        // Subclasses that add values must append them here and poll them in the same order in
        // getCalculatedChanges.
        values.add(isShell());
        return values;
    }

    protected List<PropertyChange<T>> getCalculatedChanges(Queue<Object> previousValues, Object caller) {
        List<PropertyChange<T>> changes = new ArrayList<PropertyChange<T>>();
        // Polls the value queued in getCalculatedPropertyValues; e.g. a version going from null to
        // "1" yields a "shell" change from true to false. The cast to Object makes both values the
        // same type for changed.
        changed(changes, "shell", previousValues.poll(), (Object) isShell(), caller);
        return changes;
    }

    public Signal<List<PropertyChange<T>>> getChangedSignal() {
        return _changedSignal;
    }

    /**
     * Injects the object's fields through the application graph and puts it in the object cache,
     * so that queries hand out this instance.
     */
    @Override
    public void postConstruct() {
        // The flag is set first, so shouldPostConstruct reports false even if the injection or the
        // cache step fails.
        _hasPostConstructed = true;
        MainApplication.getApplication().getApplicationGraph().inject(this);
        try {
            ObjectCache cache = getInternalDao().getObjectCache();
            // Only a ModelObjectCache gets the instance; with another cache or none, this step
            // does nothing.
            if (cache instanceof ModelObjectCache) {
                @SuppressWarnings("unchecked")
                Class<T> type = (Class<T>) getClass();
                ((ModelObjectCache) cache).silentPut(type, _id, self());
            }
        } catch (SQLException e) {
            // A DAO failure is only logged; the object stays injected but is not cached.
            DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to add %s to the ModelObjectCache", this);
        }
    }

    @Override
    public boolean shouldPostConstruct() {
        return !_hasPostConstructed;
    }

    /**
     * Writes the row when something changed since the last write.
     */
    @Override
    public void persist() throws SQLException {
        _readLock.lock();
        try {
            // getAndSet lets only one of several concurrent callers do the write; the others see
            // true and return.
            if (!_persisted.getAndSet(true)) {
                try {
                    // The subclass's monitor serializes writes to its table across all instances.
                    synchronized (getDatabaseLock()) {
                        getInternalDao().createOrUpdate(self());
                    }
                } catch (SQLException e) {
                    // Restores the mark so a later persist tries again.
                    _persisted.set(false);
                    throw e;
                }
                DpsLog.d(DpsLogCategory.DATABASE, "%s persisted.", this);
            }
        } finally {
            _readLock.unlock();
        }
    }

    /**
     * persist() on the background executor; a failure is logged.
     */
    public void backgroundPersist() {
        // Returns at once; errors do not reach the caller.
        MainApplication.getApplication().getApplicationGraph().get(BackgroundExecutor.class).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    persist();
                } catch (SQLException e) {
                    DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to persist %s", Entity.this);
                }
            }
        });
    }

    /**
     * Starts the refresh of this entity from the delivery service and returns the operation.
     *
     * @throws OperationException when the entity has no href to refresh from
     */
    public EntityRefreshOperation refresh() throws OperationException {
        // Fails before creating any operation when there is no href.
        if (getSelfHref() == null) {
            throw new OperationException("No href to refresh " + this + " from");
        }
        // The operation is started here, so callers get one that is already running.
        EntityRefreshOperation operation = MainApplication.getApplication().getApplicationGraph()
                .get(OperationFactory.class).createRefreshOperation(this);
        operation.start();
        return operation;
    }

    protected abstract Dao<T, String> getInternalDao() throws SQLException;

    /**
     * The monitor every write of the concrete table synchronizes on.
     */
    protected abstract Object getDatabaseLock();

    /**
     * Unchecked cast; it holds as long as each subclass names itself as T.
     */
    @SuppressWarnings("unchecked")
    protected final T self() {
        return (T) this;
    }

    @Override
    public String toString() {
        // Built from getType and the versioned id, giving e.g. "[CardTemplate <id>]".
        return "[" + getType() + " " + _id + "]";
    }
}
