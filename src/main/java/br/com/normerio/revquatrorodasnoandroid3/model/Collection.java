/*
 * Keeps a collection's search and navigation settings, its paging state and its in-memory chunk of
 * elements together. Descriptor values come in through the constructor and updateProperties.
 * Paging values come only through replaceElements and appendElements, which call setPaging before
 * touching the chunk. The chunk list is built lazily by getChunks from stored CollectionElement
 * rows and is reached by getLeadingChunk and getElements. Scalar fields are guarded by the
 * entity's read/write lock, while _chunks and _loadMoreOperation are guarded by the object's own
 * monitor.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationFactory;
import br.com.normerio.revquatrorodasnoandroid3.operation.collection.CollectionLoadMoreElementsOperation;
import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParserException;

import com.j256.ormlite.field.DatabaseField;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * An ordered collection of content elements, loaded page by page. Its elements are CollectionElement
 * rows; in memory they form the leading chunk, read from the database on first use. FilteredCollection
 * is the table that stores every collection.
 */
public abstract class Collection extends ContentElement<Collection> implements Purgeable {

    /**
     * Where a reader starts when the collection is opened again.
     */
    public enum ReadingPosition {
        RESET,
        RETAIN
    }

    /**
     * What the collection opens to from another collection.
     */
    public enum OpenTo {
        BROWSE_PAGE,
        CONTENT_VIEW
    }

    @Inject
    static PersistenceManager _persistenceManager;

    @DatabaseField(columnName = "isSearch")
    private boolean _isSearch;

    @DatabaseField(columnName = "searchKeyword")
    private String _searchKeyword;

    @DatabaseField(columnName = "readingPosition")
    private ReadingPosition _readingPosition;

    @DatabaseField(columnName = "openTo")
    private OpenTo _openTo;

    /**
     * Set only by setPaging, never from a descriptor; a collection made from a descriptor starts
     * at 0 until the first page arrives.
     */
    @DatabaseField(columnName = "totalNumberOfItems")
    private int _totalNumberOfItems;

    /** The href of the next page of elements; null once the last page is held. */
    @DatabaseField(columnName = "nextElementsHref")
    private String _nextElementsHref;

    /**
     * Null until getChunks or replaceElements first builds it; read and written under this
     * object's monitor.
     */
    private CollectionChunks _chunks;
    /**
     * The latest fetch; it is kept after it finishes so that loadMoreElements can tell whether a
     * new one is needed.
     */
    private CollectionLoadMoreElementsOperation _loadMoreOperation;

    protected Collection() {
    }

    protected Collection(CollectionDescriptor desc) {
        super(desc);
        _isSearch = desc.isSearch;
        _searchKeyword = desc.searchKeyword;
        // valueOf throws IllegalArgumentException for a name that is not a ReadingPosition
        // constant, e.g. a lowercase "reset".
        _readingPosition = desc.readingPosition != null ? ReadingPosition.valueOf(desc.readingPosition) : null;
        _openTo = desc.openTo != null ? OpenTo.valueOf(desc.openTo) : null;
    }

    @Override
    public String getType() {
        return "Collection";
    }

    @Override
    public EntityDescriptor jsonToDescriptor(InputStream json) throws EntityDeliveryServiceParserException {
        return _entityParser.parse(json, CollectionDescriptor.class);
    }

    @Override
    protected void updateProperties(EntityDescriptor desc, Object caller, List<PropertyChange<Collection>> changes) {
        super.updateProperties(desc, caller, changes);
        // Only collection descriptors carry these values. Unlike the version and name handling in
        // Entity, a null here overwrites the stored value and is recorded as a change.
        if (desc instanceof CollectionDescriptor) {
            CollectionDescriptor cd = (CollectionDescriptor) desc;
            _isSearch = changed(changes, "isSearch", _isSearch, cd.isSearch, caller);
            _searchKeyword = changed(changes, "searchKeyword", _searchKeyword, cd.searchKeyword, caller);
            _readingPosition = changed(changes, "readingPosition", _readingPosition,
                    cd.readingPosition != null ? ReadingPosition.valueOf(cd.readingPosition) : null, caller);
            _openTo = changed(changes, "openTo", _openTo, cd.openTo != null ? OpenTo.valueOf(cd.openTo) : null, caller);
        }
    }

    public boolean isSearch() {
        _readLock.lock();
        try {
            return _isSearch;
        } finally {
            _readLock.unlock();
        }
    }

    public String getSearchKeyword() {
        _readLock.lock();
        try {
            return _searchKeyword;
        } finally {
            _readLock.unlock();
        }
    }

    public ReadingPosition getReadingPosition() {
        _readLock.lock();
        try {
            return _readingPosition;
        } finally {
            _readLock.unlock();
        }
    }

    public OpenTo getOpenTo() {
        _readLock.lock();
        try {
            return _openTo;
        } finally {
            _readLock.unlock();
        }
    }

    public String getNextElementsHref() {
        _readLock.lock();
        try {
            return _nextElementsHref;
        } finally {
            _readLock.unlock();
        }
    }

    /**
     * The chunks, read from the stored elements on first use.
     */
    public synchronized IChunkList getChunks() {
        if (_chunks == null) {
            List<CollectionElement> elements;
            try {
                elements = CollectionElement.queryForCollection(this);
            } catch (SQLException e) {
                DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to load the elements of %s", this);
                // A failed read falls back to no elements, and that empty chunk is kept, so later
                // calls do not read the database again for this object.
                elements = new ArrayList<CollectionElement>();
            }
            // The chunk gets the stored total alongside the rows read, and the rows may be fewer,
            // e.g. 20 rows of a total of 60.
            _chunks = new CollectionChunks(new PagedChunk(elements, _totalNumberOfItems));
        }
        return _chunks;
    }

    public ISignalingPagedChunk getLeadingChunk() {
        // The cast holds because _chunks is only ever assigned a CollectionChunks.
        return ((CollectionChunks) getChunks()).getLeadingChunk();
    }

    /**
     * The elements of the leading chunk, in order.
     */
    public List<CollectionElement> getElements() {
        // Builds the chunks on first use, so this call can read the database.
        return getLeadingChunk().getElements();
    }

    /**
     * Starts fetching the next page into the leading chunk, or hands out the fetch that is still
     * running.
     */
    public synchronized CollectionLoadMoreElementsOperation loadMoreElements(ISignalingPagedChunk chunk,
                                                                          ISignalingPagedChunk.LoadMoreOption option) {
        // A second call while a fetch is running returns that same operation, whatever chunk and
        // option it is given; once the fetch is done, the next call starts a new one.
        if (_loadMoreOperation == null || _loadMoreOperation.isDone()) {
            // Injected before start so the operation has its dependencies when it runs.
            _loadMoreOperation = injectOperation(new CollectionLoadMoreElementsOperation(this, chunk, option));
            _loadMoreOperation.start();
        }
        return _loadMoreOperation;
    }

    /**
     * Injects an operation of this collection through the application's OperationFactory.
     */
    protected static <O> O injectOperation(O operation) {
        // Looks up the OperationFactory from the application graph on each call and returns what
        // its inject gives back.
        return MainApplication.getApplication().getApplicationGraph().get(OperationFactory.class).inject(operation);
    }

    /**
     * Makes the given first page the leading chunk, replacing the one in memory (a chunk merge).
     */
    public void replaceElements(List<CollectionElement> elements, int totalNumberOfItems, String nextElementsHref, Object caller) {
        // Paging state is updated first, so listeners of the merge see the new total and next
        // href.
        setPaging(totalNumberOfItems, nextElementsHref);
        PagedChunk chunk = new PagedChunk(elements, totalNumberOfItems);
        CollectionChunks chunks;
        // Only reading or setting _chunks takes the monitor. When no chunks exist yet, the page
        // becomes the leading chunk directly and no merge is signalled.
        synchronized (this) {
            chunks = _chunks;
            if (chunks == null) {
                _chunks = new CollectionChunks(chunk);
            }
        }
        // The replace, and with it the merge signal, runs outside this object's monitor.
        if (chunks != null) {
            chunks.replaceLeadingChunk(chunk, caller);
        }
    }

    /**
     * Appends a later page to the leading chunk, which signals the added elements.
     */
    public void appendElements(List<CollectionElement> elements, int totalNumberOfItems, String nextElementsHref) {
        // Unlike replaceElements, this goes through getLeadingChunk, so it first reads the stored
        // elements if no chunk exists yet.
        setPaging(totalNumberOfItems, nextElementsHref);
        ((PagedChunk) getLeadingChunk()).addElements(elements, totalNumberOfItems);
    }

    /**
     * Marks the row for writing only when the total or the href moved. For example, a total of 60
     * staying 60 with the same href leaves _persisted set, while a next href turning null clears
     * it.
     */
    private void setPaging(int totalNumberOfItems, String nextElementsHref) {
        _writeLock.lock();
        try {
            if (_totalNumberOfItems != totalNumberOfItems || !equal(_nextElementsHref, nextElementsHref)) {
                _totalNumberOfItems = totalNumberOfItems;
                _nextElementsHref = nextElementsHref;
                _persisted.set(false);
            }
        } finally {
            _writeLock.unlock();
        }
    }

    /**
     * Null-tolerant equality: two nulls are equal, but null and a value are not.
     */
    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
