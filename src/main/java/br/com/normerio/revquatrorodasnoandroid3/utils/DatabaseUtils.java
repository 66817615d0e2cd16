/*
 * Runs ORMLite queries on FilteredCollection rows while holding the class's shared database lock,
 * then finishes each loaded row through postConstruct before handing the list back. Each query
 * builds a where clause with SelectArg bindings. Any SQLException is logged under the database
 * category, and the caller gets a fresh empty list, so callers never see null or an exception.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;

import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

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
        try {
            // All access to FilteredCollection rows synchronizes on this one lock, so the query
            // and the post-construction of its rows run without interleaving with other holders.
            synchronized (FilteredCollection.DATABASE_LOCK) {
                Where<FilteredCollection, String> where = FilteredCollection.getDao().queryBuilder().where();
                where.eq("entityId", new SelectArg(entityId)).and().ne("id", new SelectArg(id));
                // For example, if an entity has stored versions v1, v2 and v3, passing v2's id
                // returns the rows for v1 and v3.
                return postConstruct(where.query());
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to load the other versions of %s", entityId);
            return new ArrayList<FilteredCollection>();
        }
    }

    /**
     * The stored collections whose pin state is not NONE.
     */
    public List<FilteredCollection> getPinnedFilteredCollections() {
        try {
            synchronized (FilteredCollection.DATABASE_LOCK) {
                Where<FilteredCollection, String> where = FilteredCollection.getDao().queryBuilder().where();
                where.ne("pinState", new SelectArg(FilteredCollection.PinState.NONE));
                return postConstruct(where.query());
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to load the pinned collections");
            return new ArrayList<FilteredCollection>();
        }
    }

    /**
     * Finishes rows in place inside the caller's lock and returns the same list. Rows that report
     * no need are left untouched.
     */
    private static List<FilteredCollection> postConstruct(List<FilteredCollection> collections) {
        for (FilteredCollection collection : collections) {
            if (collection.shouldPostConstruct()) {
                collection.postConstruct();
            }
        }
        return collections;
    }
}
