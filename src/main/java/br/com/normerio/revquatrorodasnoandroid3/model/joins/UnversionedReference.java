/*
 * Maps one row per entity id to the type and id of that entity's latest version, and turns them
 * into the entity object on demand through the injected EntityFactory. setLatest records the new
 * version under the instance's monitor, then writes the row through a lazily made DAO while
 * holding the class-wide DATABASE_LOCK. Both static injections must be done before getDao(),
 * getLatest() or setLatest() is called.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.joins;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.Entity;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * Names the latest stored version of an entity, by its entity id.
 */
@DatabaseTable(tableName = "UnversionedReference")
public class UnversionedReference<T> {

    @Inject
    static PersistenceManager _persistenceManager;

    @Inject
    static EntityFactory _entityFactory;

    @SuppressWarnings("rawtypes")
    static Dao<UnversionedReference, String> _dao = null;

    public static final Object DATABASE_LOCK = new Object();


    @DatabaseField(columnName = "id", id = true)
    private String _entityId;

    @DatabaseField(columnName = "latestType")
    private String _latestType;

    @DatabaseField(columnName = "latestId")
    private String _latestId;

    /**
     * Not a column: it caches the resolved entity, filled by setLatest or by the first successful
     * getLatest.
     */
    private T _latest;

    UnversionedReference() {
    }

    public UnversionedReference(String entityId) {
        _entityId = entityId;
    }

    @SuppressWarnings("rawtypes")
    public static Dao<UnversionedReference, String> getDao() throws SQLException {
        if (_dao == null) {
            _dao = _persistenceManager.createDao(UnversionedReference.class);
        }
        return _dao;
    }

    public String getEntityId() {
        return _entityId;
    }

    /**
     * The latest version, loaded on first use; null when it cannot be found.
     */
    @SuppressWarnings("unchecked")
    public synchronized T getLatest() {
        // A failed load leaves _latest null, so the next call tries again. With no stored id,
        // nothing is tried and null is returned.
        if (_latest == null && _latestId != null) {
            try {
                _latest = (T) _entityFactory.getEntity(_latestType, _latestId);
            } catch (SQLException e) {
                DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load the latest version of %s", _entityId);
            }
        }
        return _latest;
    }

    /**
     * Names the entity (an Entity) as the latest version and stores the reference.
     */
    public void setLatest(T latest) throws SQLException {
        // A value that is not an Entity throws ClassCastException here, before any field changes.
        Entity<?> entity = (Entity<?>) latest;
        synchronized (this) {
            _latest = latest;
            _latestType = entity.getType();
            _latestId = entity.getId();
        }
        // Holding the class-wide lock, not this object's, makes writes from all references to the
        // table happen one at a time.
        synchronized (DATABASE_LOCK) {
            getDao().createOrUpdate(this);
        }
    }

    @Override
    public String toString() {
        return "[UnversionedReference " + _entityId + " -> " + _latestId + "]";
    }
}
