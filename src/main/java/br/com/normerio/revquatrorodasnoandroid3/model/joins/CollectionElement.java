/*
 * Persists one slot of a collection as an ORMLite row that holds only ids, a type name, the index,
 * visibility and a focus name, and resolves the live Collection and content lazily through
 * EntityFactory. An AtomicBoolean records whether the row matches the object: rows loaded from the
 * database start clean, new objects start dirty, and every setter that alters a stored column
 * marks it dirty, so persist writes only when needed. Scroll positions live in memory and are
 * announced through a change signal, with only their focus name surviving a reload. Static helpers
 * query and delete rows by collection under DATABASE_LOCK.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.joins;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.NavigationController;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.CollectionScrollPosition;
import br.com.normerio.revquatrorodasnoandroid3.model.ContentElement;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

/**
 * One place in a collection: the content element at an index, whether it is viewable, and the
 * reader's scroll position inside it when it is itself a collection. A top-level element belongs
 * to no collection. Only the focused element's name of the scroll position is stored.
 */
@DatabaseTable(tableName = "CollectionElement")
public class CollectionElement {

    @Inject
    static PersistenceManager _persistenceManager;

    @Inject
    static EntityFactory _entityFactory;

    /**
     * Used only by backgroundPersist.
     */
    @Inject
    static BackgroundExecutor _executor;

    static Dao<CollectionElement, String> _dao = null;

    public static final Object DATABASE_LOCK = new Object();


    /**
     * Caller-chosen primary key, such as the publication's "#top" id.
     */
    @DatabaseField(columnName = "id", id = true)
    private String _id;

    /** The versioned id of the collection holding the element; null for a top-level element. */
    @DatabaseField(columnName = "collectionId", index = true)
    private String _collectionId;

    /**
     * Sort key for queryForCollection and the cut-off for deleteFrom.
     */
    @DatabaseField(columnName = "elementIndex")
    private int _index;

    /**
     * The type and id are handed back to EntityFactory.getEntity to reload the content after a
     * restart.
     */
    @DatabaseField(columnName = "contentType")
    private String _contentType;

    @DatabaseField(columnName = "contentId")
    private String _contentId;

    /**
     * New objects and ORMLite rows without the value start visible.
     */
    @DatabaseField(columnName = "visible")
    private boolean _visible = true;

    @DatabaseField(columnName = "focusEntityName")
    private String _focusEntityName;

    private Collection _collection;
    private ContentElement<?> _contentElement;
    private CollectionScrollPosition _scrollPosition;
    /**
     * Each element has its own signal; listeners receive lists of changes whose source is this
     * element.
     */
    private final SignalFactory.SignalImpl<List<PropertyChange<CollectionElement>>> _changedSignal =
            new SignalFactory.SignalImpl<List<PropertyChange<CollectionElement>>>();

    /** Set while the stored row matches the object. */
    private final AtomicBoolean _persisted;

    /**
     * Used by ORMLite for a stored row.
     */
    CollectionElement() {
        // A row just read matches the database, so the first persist writes nothing.
        _persisted = new AtomicBoolean(true);
    }

    public CollectionElement(String id, Collection collection, int index, ContentElement<?> contentElement, boolean visible) {
        // A new object starts dirty, so its first persist writes the row.
        _persisted = new AtomicBoolean(false);
        _id = id;
        _collection = collection;
        // A null collection stores a null collectionId, which is what marks the element as
        // top-level.
        _collectionId = collection != null ? collection.getId() : null;
        _index = index;
        _contentElement = contentElement;
        // contentElement must not be null, or this line throws NullPointerException.
        _contentType = contentElement.getType();
        _contentId = contentElement.getId();
        _visible = visible;
    }

    public static Dao<CollectionElement, String> getDao() throws SQLException {
        if (_dao == null) {
            _dao = _persistenceManager.createDao(CollectionElement.class);
        }
        return _dao;
    }

    /**
     * The stored element with that id, pointed at the given content and visibility, or a new one;
     * stored either way.
     */
    public static CollectionElement getOrCreate(String id, Collection collection, int index, ContentElement<?> contentElement,
                                                boolean visible) throws SQLException {
        // The lookup runs outside DATABASE_LOCK; only the write inside persist takes it.
        CollectionElement element = getDao().queryForId(id);
        if (element == null) {
            element = new CollectionElement(id, collection, index, contentElement, visible);
        } else {
            // Calling again with the same index, visibility and content id leaves the row clean,
            // so the persist that follows writes nothing.
            element.setContent(collection, index, contentElement, visible);
        }
        element.persist();
        return element;
    }

    /**
     * The stored elements of the collection, in order.
     */
    public static List<CollectionElement> queryForCollection(Collection collection) throws SQLException {
        synchronized (DATABASE_LOCK) {
            // Ascending elementIndex gives the collection's order, and SelectArg binds the id as a
            // query parameter.
            List<CollectionElement> elements = getDao().queryBuilder().orderBy("elementIndex", true)
                    .where().eq("collectionId", new SelectArg(collection.getId())).query();
            for (CollectionElement element : elements) {
                // The caller's instance is attached, so getCollection does not load the collection
                // again.
                element._collection = collection;
            }
            return elements;
        }
    }

    /**
     * Deletes the stored elements of the collection from that index on.
     */
    public static void deleteFrom(Collection collection, int fromIndex) throws SQLException {
        synchronized (DATABASE_LOCK) {
            DeleteBuilder<CollectionElement, String> delete = getDao().deleteBuilder();
            // With fromIndex 5, rows at indexes 5, 6 and up are removed and indexes 0 to 4 remain.
            delete.where().eq("collectionId", new SelectArg(collection.getId())).and().ge("elementIndex", new SelectArg(fromIndex));
            delete.delete();
        }
    }

    private synchronized void setContent(Collection collection, int index, ContentElement<?> contentElement, boolean visible) {
        // Only index, visibility or content id count as changes of the row.
        if (_index != index || _visible != visible || !contentElement.getId().equals(_contentId)) {
            _index = index;
            _visible = visible;
            _contentType = contentElement.getType();
            _contentId = contentElement.getId();
            _persisted.set(false);
        }
        // The in-memory links are always replaced; since they are not columns, they do not touch
        // the dirty flag.
        _collection = collection;
        _contentElement = contentElement;
    }

    public String getId() {
        return _id;
    }

    public int getIndex() {
        return _index;
    }

    public boolean isVisible() {
        return _visible;
    }

    /**
     * The collection that holds the element; null for a top-level element.
     */
    public synchronized Collection getCollection() {
        // Loads through type "Collection", which EntityFactory lowercases to "collection", so the
        // FilteredCollection table is used. On failure this returns null and the next call
        // retries.
        if (_collection == null && _collectionId != null) {
            try {
                _collection = (Collection) _entityFactory.getEntity("Collection", _collectionId);
            } catch (SQLException e) {
                DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load the collection of %s", this);
            }
        }
        return _collection;
    }

    public synchronized ContentElement<?> getContentElement() {
        // The content is loaded on first use, and a failed load returns null, leaving the next
        // call to retry.
        if (_contentElement == null) {
            try {
                _contentElement = (ContentElement<?>) _entityFactory.getEntity(_contentType, _contentId);
            } catch (SQLException e) {
                DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to load the content of %s", this);
            }
        }
        return _contentElement;
    }

    /**
     * True for the element that opens a publication's top-level collection.
     */
    public boolean isTopLevelCollection() {
        // An element with no collection whose content is not a Collection is not top-level.
        return _collectionId == null && getContentElement() instanceof Collection;
    }

    /**
     * The position last set; read back from the database it has only the focused element's name.
     */
    public synchronized CollectionScrollPosition getScrollPosition() {
        if (_scrollPosition == null && _focusEntityName != null) {
            // The rebuilt position carries zero offsets and null extras; only the focus name is
            // restored.
            _scrollPosition = new CollectionScrollPosition(0, 0, 0, _focusEntityName, null, null);
        }
        return _scrollPosition;
    }

    /**
     * Keeps the position and dispatches a "scrollPosition" change carrying it, when it differs from
     * the last one or when forced. The descriptor (may be null) is the change's caller.
     */
    public void setScrollPosition(CollectionScrollPosition position, NavigationController.ScrollDescriptor descriptor,
                                  boolean forceSignalDispatch) {
        CollectionScrollPosition oldPosition;
        synchronized (this) {
            // The swap happens under the monitor, and the dispatch below runs after it is
            // released.
            oldPosition = _scrollPosition;
            _scrollPosition = position;
            String focusEntityName = position != null ? position.getFocusEntityName() : null;
            // Only a change of focus name marks the row dirty, since the offsets are not stored.
            if (focusEntityName == null ? _focusEntityName != null : !focusEntityName.equals(_focusEntityName)) {
                _focusEntityName = focusEntityName;
                _persisted.set(false);
            }
        }
        // Setting an equal position twice dispatches only the first time, unless
        // forceSignalDispatch is true.
        if (forceSignalDispatch || (oldPosition == null ? position != null : !oldPosition.equals(position))) {
            List<PropertyChange<CollectionElement>> changes = new ArrayList<PropertyChange<CollectionElement>>();
            changes.add(new PropertyChange<CollectionElement>(this, "scrollPosition", oldPosition, position, descriptor));
            _changedSignal.dispatch(changes);
        }
    }

    /**
     * Forgets the position, so the collection opens at its start.
     */
    public synchronized void resetScrollPosition() {
        // No change is dispatched here, so listeners are not told of the reset.
        _scrollPosition = null;
        if (_focusEntityName != null) {
            _focusEntityName = null;
            _persisted.set(false);
        }
    }

    public Signal<List<PropertyChange<CollectionElement>>> getChangedSignal() {
        return _changedSignal;
    }

    /**
     * Writes the row when something changed since the last write.
     */
    public void persist() throws SQLException {
        // getAndSet claims the write before doing it, so of two concurrent persist calls only one
        // writes.
        if (!_persisted.getAndSet(true)) {
            try {
                synchronized (DATABASE_LOCK) {
                    getDao().createOrUpdate(this);
                }
            } catch (SQLException e) {
                // Restoring the flag makes a later persist retry the write.
                _persisted.set(false);
                throw e;
            }
        }
    }

    public void backgroundPersist() {
        // The caller returns at once; a failure is only logged, never thrown back.
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    persist();
                } catch (SQLException e) {
                    DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to persist %s", CollectionElement.this);
                }
            }
        });
    }

    @Override
    public String toString() {
        // For example "[CollectionElement urn:abc#top]".
        return "[CollectionElement " + _id + "]";
    }
}
