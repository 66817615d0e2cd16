/*
 * An ORMLite-persisted article that adds fitToScreen and format to DynamicContent. It is built
 * from a DynamicContentDescriptor, and updateProperties runs the parent's update first, then
 * passes its two fields through changed. Getters read under the inherited read lock. The DAO is
 * created lazily from the statically injected PersistenceManager, and DATABASE_LOCK is handed to
 * the base class as the lock for database work.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicContentDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParserException;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

/**
 * An article: dynamic content whose format is HTML or PDF.
 */
@DatabaseTable(tableName = "Article")
public class Article extends DynamicContent<Article> {

    @Inject
    static PersistenceManager _persistenceManager;

    /**
     * Null until getDao first runs; _persistenceManager must already be injected by then.
     */
    static Dao<Article, String> _dao = null;

    public static final Object DATABASE_LOCK = new Object();


    @DatabaseField(columnName = "fitToScreen")
    private boolean _fitToScreen;

    /** "html" or "pdf"; null is html. */
    @DatabaseField(columnName = "format")
    private String _format;

    /**
     * No-argument constructor for ORMLite, which creates rows by reflection and then fills in
     * their fields.
     */
    Article() {
    }

    public Article(DynamicContentDescriptor desc) {
        super(desc);
        _fitToScreen = desc.isFitToScreen;
        _format = desc.format;
    }

    public static Dao<Article, String> getDao() throws SQLException {
        if (_dao == null) {
            _dao = _persistenceManager.createDao(Article.class);
        }
        return _dao;
    }

    public boolean isFitToScreen() {
        _readLock.lock();
        try {
            return _fitToScreen;
        } finally {
            _readLock.unlock();
        }
    }

    /**
     * True unless the article's format is "pdf".
     */
    public boolean isHtml() {
        _readLock.lock();
        try {
            // Example: "pdf" or "PDF" gives false; "html", null or any other value gives true.
            return !"pdf".equalsIgnoreCase(_format);
        } finally {
            _readLock.unlock();
        }
    }

    @Override
    public String getType() {
        return "Article";
    }

    @Override
    public EntityDescriptor jsonToDescriptor(InputStream json) throws EntityDeliveryServiceParserException {
        return _entityParser.parse(json, DynamicContentDescriptor.class);
    }

    @Override
    protected void updateProperties(EntityDescriptor desc, Object caller, List<PropertyChange<Article>> changes) {
        super.updateProperties(desc, caller, changes);
        // A descriptor of any other type leaves both fields unchanged after the parent update.
        if (desc instanceof DynamicContentDescriptor) {
            DynamicContentDescriptor contentDesc = (DynamicContentDescriptor) desc;
            // Each field takes the result of changed, which is also given the changes list and the
            // caller of this update.
            _fitToScreen = changed(changes, "fitToScreen", _fitToScreen, contentDesc.isFitToScreen, caller);
            _format = changed(changes, "format", _format, contentDesc.format, caller);
        }
    }

    @Override
    protected Dao<Article, String> getInternalDao() throws SQLException {
        return getDao();
    }

    @Override
    protected Object getDatabaseLock() {
        // One lock object shared by every Article instance, not one per row.
        return DATABASE_LOCK;
    }
}
