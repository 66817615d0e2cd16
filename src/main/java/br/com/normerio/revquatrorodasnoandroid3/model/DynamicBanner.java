/*
 * Models a dynamic banner entity stored with ORMLite, built from a DynamicBannerDescriptor and
 * refreshed by later descriptors. One DAO per class is created lazily through the statically
 * injected PersistenceManager and shared by every instance, and getDatabaseLock hands
 * DATABASE_LOCK to the superclass. updateWith holds the write lock while DynamicContent applies
 * the common changes and this class adds a manifestHref change from the "folio" link plus any
 * calculated-property changes. If anything changed, it marks the object as not persisted, then
 * sends one change signal after unlocking. Shared resources are queried from the database once per
 * object and then served from memory.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.enums.AccessState;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.DynamicBannerSharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.DynamicContentSharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicBannerDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.LinkDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.persistence.ModelObjectCache;
import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParserException;
import br.com.normerio.revquatrorodasnoandroid3.utils.ModificationKey;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.inject.Inject;

@DatabaseTable
public class DynamicBanner extends DynamicContent<DynamicBanner> {

    @Inject
    EntityDeliveryServiceParser _entityParser;

    /**
     * Set by getDao() on first use. Because the field is static, one DAO serves all banners.
     */
    static Dao<DynamicBanner, String> _dao = null;
    public static final Object DATABASE_LOCK = new Object();

    @Inject
    static PersistenceManager _persistenceManager;

    public static Dao<DynamicBanner, String> getDao() throws SQLException {
        if (_dao == null) {
            // This needs _persistenceManager to be set by static injection beforehand. The table
            // name passed here is "DynamicBanner".
            _dao = _persistenceManager.createDao(DynamicBanner.class, "DynamicBanner");
        }
        return _dao;
    }

    /**
     * Package-private no-argument constructor used by the injection adapter's get(). It sets no
     * fields itself.
     */
    DynamicBanner() {
    }

    public DynamicBanner(DynamicBannerDescriptor dynamicBannerDescriptor) {
        super(dynamicBannerDescriptor);

        // BANNERs are always free
        _accessState = AccessState.FREE;

        // Only a "folio" link sets _manifestHref. Other link keys are ignored, and a null map
        // leaves the field unset.
        if (dynamicBannerDescriptor.links != null) {
            Map<String,LinkDescriptor> links = dynamicBannerDescriptor.links;
            if (links.containsKey("folio")) {
                _manifestHref = links.get("folio").href;
            }
        }
    }

    @Override
    public void postConstruct() {
        // After the superclass setup, this instance is registered in the DAO's object cache under
        // its id. A SQLException is only logged, so the object stays usable without a cache entry.
        super.postConstruct();
        try {
            ((ModelObjectCache)getInternalDao().getObjectCache()).silentPut(DynamicBanner.class, getId(), this);
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to add a DynamicContent to the ModelObjectCache");
        }
    }

    @Override
    public String getType() {
        return "DynamicBanner";
    }

    @Override
    public EntityDescriptor jsonToDescriptor(InputStream json) throws EntityDeliveryServiceParserException {
        return _entityParser.parseDynamicBanner(json);
    }

    @Override
    public List<PropertyChange<DynamicBanner>> updateWith(ModificationKey key, Object caller, EntityDescriptor desc, boolean suppressChangeSignal) {

        // Any other descriptor type is rejected before the lock is taken, and so is null, because
        // instanceof is false for null.
        if (!(desc instanceof DynamicBannerDescriptor)) {
            throw new IllegalArgumentException("You must provide a DynamicBannerDescriptor to update a DynamicBanner");
        }

        DynamicBannerDescriptor dynamicBannerDescriptor = (DynamicBannerDescriptor)desc;

        _writeLock.lock();

        // The superclass update runs under this write lock with its signal suppressed (true). That
        // lets this method append its own changes and send a single combined dispatch.
        List<PropertyChange<DynamicBanner>> changeList = super.updateWith(key, caller, desc, true);

        try {
            // This snapshot is taken before manifestHref changes and is passed to
            // getCalculatedChanges at the end.
            Queue<Object> calculatedPropertyValues = getCalculatedPropertyValues();

            // Check the manifest URL, looking explicitly for the "folio" relationship
            if (dynamicBannerDescriptor.links != null) {
                Map<String,LinkDescriptor> links = dynamicBannerDescriptor.links;
                if (links.containsKey("folio")) {
                    String newManifestHref = links.get("folio").href;
                    // Example: a stored href "a" and a new href "b" add one manifestHref change
                    // from "a" to "b"; an equal href adds nothing.
                    if (!newManifestHref.equals(_manifestHref)) {
                        changeList.add(new PropertyChange<DynamicBanner>(this, "manifestHref", _manifestHref, newManifestHref, caller));
                        _manifestHref = newManifestHref;
                    }
                }
            }

            changeList.addAll(getCalculatedChanges(calculatedPropertyValues, caller));

            // Any change, including one that only touches calculated values, marks the object as
            // not persisted.
            if (!changeList.isEmpty()) {
                _persisted.set(false);
            }
            
        } finally {
            _writeLock.unlock();

            // The dispatch happens after unlocking, so listeners run without the write lock.
            // suppressChangeSignal lets a caller batch signals, as this method does with its own
            // super call.
            if (!changeList.isEmpty() && !suppressChangeSignal) {
                _changedSignal.dispatch(changeList);
            }

        }

        return changeList;
    }

    @Override
    public String toString() {
        return "[DynamicBanner " + this.getId() + " -- " + this.hashCode() + "]";
    }

    @Override
    public List<DynamicContentSharedResource> getSharedResources() {
        // _haveLoadedSharedResources serves both as the monitor for the one-time load and as the
        // record that it happened. getAndSet(true) lets only the first caller run the query, and
        // the flag stays true even if that query fails.
        synchronized (_haveLoadedSharedResources) {
            if (!_haveLoadedSharedResources.getAndSet(true)) {
                try {
                    // The query holds DynamicBannerSharedResource's DATABASE_LOCK and selects the
                    // rows whose dynamicContent column refers to this banner.
                    synchronized (DynamicBannerSharedResource.DATABASE_LOCK) {
                        _sharedResources.addAll(DynamicBannerSharedResource.getDao().queryBuilder().where().eq("dynamicContent", this).query());
                    }
                } catch (SQLException e) {
                    DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to load DynamicBannerSharedResource from Database");
                }
            }
        }
        // The method returns the live list rather than a copy, and the read lock covers only the
        // fetch of the reference.
        _readLock.lock();
        try {
            return _sharedResources;
        } finally {
            _readLock.unlock();
        }
    }

    /**
     * This method and getDatabaseLock give the superclass this class's shared DAO and lock, so
     * DynamicContent's persistence code works on the DynamicBanner table.
     */
    @Override
    protected Dao<DynamicBanner, String> getInternalDao() throws SQLException {
        return getDao();
    }

    @Override
    protected Object getDatabaseLock() {
        return DATABASE_LOCK;
    }
}
