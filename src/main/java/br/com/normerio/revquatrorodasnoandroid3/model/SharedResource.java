/*
 * Maps the SharedResource table through ORMLite and gives the Entity base its type name, its parse
 * target, its DAO and its database lock. The static persistence manager and parser must be
 * injected before the DAO is first requested or any JSON is parsed, because both are used without
 * null checks.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParserException;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.io.InputStream;
import java.sql.SQLException;

import javax.inject.Inject;

/**
 * A resource (fonts, scripts, images) that several dynamic contents share.
 */
@DatabaseTable(tableName = "SharedResource")
public class SharedResource extends Entity<SharedResource> {

    @Inject
    static PersistenceManager _persistenceManager;

    @Inject
    static EntityDeliveryServiceParser _entityParser;

    static Dao<SharedResource, String> _dao = null;

    public static final Object DATABASE_LOCK = new Object();


    SharedResource() {
    }

    public SharedResource(EntityDescriptor desc) {
        super(desc);
    }

    /**
     * Created on the first call and reused after that.
     */
    public static Dao<SharedResource, String> getDao() throws SQLException {
        if (_dao == null) {
            _dao = _persistenceManager.createDao(SharedResource.class);
        }
        return _dao;
    }

    @Override
    public String getType() {
        // EntityFactory lowercases this to "sharedresource" when it picks the DAO or constructor.
        return "SharedResource";
    }

    @Override
    public EntityDescriptor jsonToDescriptor(InputStream json) throws EntityDeliveryServiceParserException {
        // Parsing into a plain EntityDescriptor reads only the base entity fields.
        return _entityParser.parse(json, EntityDescriptor.class);
    }

    @Override
    protected Dao<SharedResource, String> getInternalDao() throws SQLException {
        return getDao();
    }

    /**
     * One monitor is shared by all SharedResource instances.
     */
    @Override
    protected Object getDatabaseLock() {
        return DATABASE_LOCK;
    }
}
