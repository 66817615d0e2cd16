/*
 * Maps rows of the DynamicBannerSharedResource table, each tying one dynamic banner to a shared
 * resource it uses; the id and resource columns come from the parent join class. The first
 * getDao() call has the injected PersistenceManager build the DAO, and later calls reuse it, so
 * the static injection must be done before that first call.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.joins;

import br.com.normerio.revquatrorodasnoandroid3.model.DynamicBanner;
import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * A shared resource of a dynamic banner.
 */
@DatabaseTable(tableName = "DynamicBannerSharedResource")
public class DynamicBannerSharedResource extends DynamicContentSharedResource {

    @Inject
    static PersistenceManager _persistenceManager;

    static Dao<DynamicBannerSharedResource, String> _dao = null;

    public static final Object DATABASE_LOCK = new Object();


    /**
     * Indexed, so rows can be looked up by banner. The field is foreign without auto-refresh, so a
     * loaded row's banner has only its id filled in.
     */
    @DatabaseField(columnName = "dynamicContent", foreign = true, index = true)
    private DynamicBanner _dynamicContent;

    DynamicBannerSharedResource() {
    }

    public static Dao<DynamicBannerSharedResource, String> getDao() throws SQLException {
        if (_dao == null) {
            _dao = _persistenceManager.createDao(DynamicBannerSharedResource.class);
        }
        return _dao;
    }
}
