package br.com.normerio.revquatrorodasnoandroid3.utils;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Queries over the stored model that span several rows. A failed query is logged and answers an
 * empty list.
 */
public class DatabaseUtils {

    @Inject
    public DatabaseUtils() {
    }

    /**
     * The stored versions of the entity other than the one with the given id, as a list the
     * caller may change.
     */
    public List<FilteredCollection> getOtherVersionFilteredCollections(String entityId, String id) {
        List<FilteredCollection> result = new ArrayList<FilteredCollection>();
        for (FilteredCollection collection : queryFilteredCollections()) {
            if (entityId.equals(collection.getEntityId()) && !id.equals(collection.getId())) {
                result.add(collection);
            }
        }
        return result;
    }

    /**
     * The stored collections whose pin state is not NONE.
     */
    public List<FilteredCollection> getPinnedFilteredCollections() {
        List<FilteredCollection> result = new ArrayList<FilteredCollection>();
        for (FilteredCollection collection : queryFilteredCollections()) {
            if (!collection.isPinStateSet(FilteredCollection.PinState.NONE)) {
                result.add(collection);
            }
        }
        return result;
    }

    private List<FilteredCollection> queryFilteredCollections() {
        List<FilteredCollection> collections;
        try {
            synchronized (FilteredCollection.DATABASE_LOCK) {
                collections = FilteredCollection.getDao().queryForAll();
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to load the stored FilteredCollections");
            return new ArrayList<FilteredCollection>();
        }
        for (FilteredCollection collection : collections) {
            if (collection.shouldPostConstruct()) {
                collection.postConstruct();
            }
        }
        return collections;
    }
}
