/*
 * Stores a publication entity together with the href, entity id and name of its top-level
 * collection, which are copied from the descriptor's "topLevelCollection" link at construction and
 * on each property update. From those columns it lazily builds a top-level CollectionElement
 * through EntityFactory, and it lazily resolves its unversioned reference. Both caches are guarded
 * by the instance monitor. An update that changes the collection's entity id drops the cached
 * element, so the next call rebuilds it against the new collection.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.LinkDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParserException;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

/**
 * A project's publication. Its "topLevelCollection" link names the collection the app opens.
 */
@DatabaseTable(tableName = "Publication")
public class Publication extends Entity<Publication> {

    @Inject
    static PersistenceManager _persistenceManager;

    @Inject
    static EntityDeliveryServiceParser _entityParser;

    /**
     * Used by both lazy getters: one resolves the reference, the other finds or creates the
     * top-level collection.
     */
    @Inject
    static EntityFactory _entityFactory;

    static Dao<Publication, String> _dao = null;

    public static final Object DATABASE_LOCK = new Object();


    /**
     * These three columns are written only by setTopLevelCollection.
     */
    @DatabaseField(columnName = "topLevelCollectionHref")
    private String _topLevelCollectionHref;

    @DatabaseField(columnName = "topLevelCollectionEntityId")
    private String _topLevelCollectionEntityId;

    @DatabaseField(columnName = "topLevelCollectionName")
    private String _topLevelCollectionName;

    /**
     * Stays null after a failed lookup, so the next getPublication call tries again.
     */
    private UnversionedReference<Publication> _reference;
    /**
     * Built on demand and cleared when the top-level entity id changes.
     */
    private CollectionElement _topLevelCollectionElement;

    Publication() {
    }

    public Publication(EntityDescriptor desc) {
        super(desc);
        // A descriptor without the link leaves all three columns null, and
        // getTopLevelCollectionElement then returns null.
        setTopLevelCollection(desc.links.get("topLevelCollection"));
    }

    public static Dao<Publication, String> getDao() throws SQLException {
        if (_dao == null) {
            _dao = _persistenceManager.createDao(Publication.class);
        }
        return _dao;
    }

    @Override
    public String getType() {
        return "Publication";
    }

    @Override
    public EntityDescriptor jsonToDescriptor(InputStream json) throws EntityDeliveryServiceParserException {
        return _entityParser.parse(json, EntityDescriptor.class);
    }

    @Override
    protected void updateProperties(EntityDescriptor desc, Object caller, List<PropertyChange<Publication>> changes) {
        // The base runs first, so its changes come before the top-level ones in the list.
        super.updateProperties(desc, caller, changes);
        // The old values are captured before setTopLevelCollection overwrites the fields.
        String oldEntityId = _topLevelCollectionEntityId;
        String oldHref = _topLevelCollectionHref;
        setTopLevelCollection(desc.links.get("topLevelCollection"));
        changed(changes, "topLevelCollectionHref", oldHref, _topLevelCollectionHref, caller);
        // The count is taken just before the entity-id check, so the cached element is dropped
        // only for an id change. An href change from "a" to "b" with the same id keeps it.
        int count = changes.size();
        changed(changes, "topLevelCollectionEntityId", oldEntityId, _topLevelCollectionEntityId, caller);
        if (changes.size() > count) {
            synchronized (this) {
                _topLevelCollectionElement = null;
            }
        }
    }

    private void setTopLevelCollection(LinkDescriptor link) {
        // A null link keeps the previous values, so a refresh that lacks the link does not clear
        // the top-level collection.
        if (link != null) {
            _topLevelCollectionHref = link.href;
            // The otherData values are cast to String; a value of any other type throws
            // ClassCastException.
            _topLevelCollectionEntityId = (String) link.otherData.get("entityId");
            _topLevelCollectionName = (String) link.otherData.get("entityName");
        }
    }

    /**
     * The unversioned reference ("urn:" plus the project id) whose latest version this is or was.
     */
    public synchronized UnversionedReference<Publication> getPublication() {
        // On SQLException the error is logged and null is returned, and the next call retries.
        if (_reference == null) {
            try {
                _reference = _entityFactory.getOrCreateUnversionedReference(getEntityId(), this);
            } catch (SQLException e) {
                DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load the reference of %s", this);
            }
        }
        return _reference;
    }

    /**
     * The element that opens the publication's top-level collection; null until a refresh has named
     * that collection. The element belongs to no collection.
     */
    public synchronized CollectionElement getTopLevelCollectionElement() {
        // When no entity id is stored, the result stays null.
        if (_topLevelCollectionElement == null && _topLevelCollectionEntityId != null) {
            // This is a minimal descriptor built from the stored columns. With no version set,
            // getOrCreateEntity returns the latest or stored collection when there is one, and
            // otherwise a new FilteredCollection, because the type is "collection".
            CollectionDescriptor desc = new CollectionDescriptor();
            desc.entityType = "collection";
            desc.entityId = _topLevelCollectionEntityId;
            desc.entityName = _topLevelCollectionName;
            desc.selfHref = _topLevelCollectionHref;
            try {
                Collection collection = (Collection) _entityFactory.getOrCreateEntity(desc);
                // The collection is stored first so that the element's content id can be resolved
                // later through EntityFactory.getEntity, which finds only stored rows.
                collection.persist();
                // The id is the publication's entity id with "#top" appended, e.g. "urn:abc#top".
                // A null collection marks the element as top-level, at index 0 and visible.
                _topLevelCollectionElement = CollectionElement.getOrCreate(getEntityId() + "#top", null, 0, collection, true);
            } catch (SQLException e) {
                // The cache stays null after a failure, so the next call tries again.
                DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load the top-level collection of %s", this);
            }
        }
        return _topLevelCollectionElement;
    }

    @Override
    protected Dao<Publication, String> getInternalDao() throws SQLException {
        return getDao();
    }

    @Override
    protected Object getDatabaseLock() {
        return DATABASE_LOCK;
    }
}
