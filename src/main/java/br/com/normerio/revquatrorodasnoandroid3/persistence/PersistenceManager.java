/*
 * Hands out ORMLite daos bound to the application database's connection source. It makes each
 * dao's table first if needed and attaches one shared object cache to every dao. Both methods are
 * synchronized, so table and dao creation for different callers never overlap.
 */
package br.com.normerio.revquatrorodasnoandroid3.persistence;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Creates the daos of the model classes on the application database. Every dao shares one
 * {@link ModelObjectCache}.
 */
@Singleton
public class PersistenceManager {

    private final ApplicationOpenHelper _openHelper;
    /**
     * One instance made here; every dao this manager returns gets this same cache, so all of them
     * see the same live objects.
     */
    private final ModelObjectCache _objectCache = new ModelObjectCache();

    @Inject
    public PersistenceManager(ApplicationOpenHelper openHelper) {
        _openHelper = openHelper;
    }

    /**
     * The dao of a class on its own table, which is created when missing.
     */
    public synchronized <T> Dao<T, String> createDao(Class<T> clazz) throws SQLException {
        ConnectionSource connectionSource = _openHelper.getConnectionSource();
        // Creating the table first lets a dao be used even when ApplicationOpenHelper failed to
        // make that table.
        TableUtils.createTableIfNotExists(connectionSource, clazz);
        Dao<T, String> dao = DaoManager.createDao(connectionSource, clazz);
        dao.setObjectCache(_objectCache);
        return dao;
    }

    /**
     * The dao of a class on the named table, which is created when missing. ORMLite keeps one dao
     * per class, so a class takes one of the two forms only.
     */
    public synchronized <T> Dao<T, String> createDao(Class<T> clazz, String tableName) throws SQLException {
        ConnectionSource connectionSource = _openHelper.getConnectionSource();
        DatabaseTableConfig<T> config = DatabaseTableConfig.fromClass(connectionSource.getDatabaseType(), clazz);
        // Only the table name differs from what the class's own annotations give.
        config.setTableName(tableName);
        TableUtils.createTableIfNotExists(connectionSource, config);
        Dao<T, String> dao = DaoManager.createDao(connectionSource, config);
        dao.setObjectCache(_objectCache);
        return dao;
    }
}
