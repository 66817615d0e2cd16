/*
 * Maps the Layout table through ORMLite and plugs the layout-specific pieces into the Entity base:
 * its type name, LayoutDescriptor as the parse target, its DAO and its database lock. The parser
 * and the persistence manager are static injections, so they must be set before any JSON is parsed
 * or the DAO is first requested.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.LayoutDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParserException;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.io.InputStream;
import java.sql.SQLException;

import javax.inject.Inject;

/**
 * A layout of browse pages; its card templates come with its refresh (LayoutRefreshOperation).
 */
@DatabaseTable(tableName = "Layout")
public class Layout extends Entity<Layout> {

    @Inject
    static PersistenceManager _persistenceManager;

    @Inject
    static EntityDeliveryServiceParser _entityParser;

    static Dao<Layout, String> _dao = null;

    public static final Object DATABASE_LOCK = new Object();


    Layout() {
    }

    public Layout(EntityDescriptor desc) {
        super(desc);
    }

    /**
     * Created on the first call and reused after that.
     */
    public static Dao<Layout, String> getDao() throws SQLException {
        if (_dao == null) {
            _dao = _persistenceManager.createDao(Layout.class);
        }
        return _dao;
    }

    @Override
    public String getType() {
        // The name is stored as a CollectionElement's content type and later given to
        // EntityFactory.getEntity, which lowercases it to match "layout".
        return "Layout";
    }

    @Override
    public EntityDescriptor jsonToDescriptor(InputStream json) throws EntityDeliveryServiceParserException {
        // Parsing into LayoutDescriptor lets the layout-specific fields be read, while callers
        // still see an EntityDescriptor.
        return _entityParser.parse(json, LayoutDescriptor.class);
    }

    @Override
    protected Dao<Layout, String> getInternalDao() throws SQLException {
        return getDao();
    }

    /**
     * The same monitor is shared by all Layout instances.
     */
    @Override
    protected Object getDatabaseLock() {
        return DATABASE_LOCK;
    }
}
