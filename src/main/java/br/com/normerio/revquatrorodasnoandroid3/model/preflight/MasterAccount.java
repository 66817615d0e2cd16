/*
 * Stores a preflight account with ORMLite: a title, permission names and a serialized list of
 * PreflightPublication objects. After a load, postConstruct registers the instance in the DAO's
 * object cache and subscribes to each publication's logo-changed signal. A logo change clears the
 * _persisted flag, so the next persist call writes the account again. persist writes under the
 * class-wide DATABASE_LOCK, and backgroundPersist runs it on the injected executor. Accounts sort
 * by title, ignoring case.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.preflight;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.persistence.ModelObjectCache;
import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;
import br.com.normerio.revquatrorodasnoandroid3.persistence.Persistent;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

@DatabaseTable
public class MasterAccount implements Persistent, Comparable<MasterAccount>
{
    /**
     * Shared by every instance and created lazily by getDao from the statically injected
     * PersistenceManager.
     */
    static Dao<MasterAccount, String> _dao = null;

    @Inject static PersistenceManager _persistenceManager;

    /**
     * Held around each DAO write, so writes from different threads and instances take place one at
     * a time.
     */
    public static final Object DATABASE_LOCK = new Object();

    @DatabaseField(columnName = "id", id = true)
    private String _id;

    @DatabaseField(columnName = "title")
    private String _title;

    @DatabaseField(columnName = "permissions", dataType = DataType.SERIALIZABLE)
    private ArrayList<String> _permissions;

    /**
     * The publications are stored as one serialized blob, so PreflightPublication's writeObject
     * and readObject decide what is kept in the column.
     */
    @DatabaseField(columnName = "publications", dataType = DataType.SERIALIZABLE)
    private ArrayList<PreflightPublication> _publications;

    /**
     * persist takes only the read lock, so this lock does not keep two persist calls apart; the
     * getAndSet on _persisted and DATABASE_LOCK do that.
     */
    protected final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();

    protected final Lock _readLock = _lock.readLock();

    protected final Lock _writeLock = _lock.writeLock();

    @Inject BackgroundExecutor _executor;

    private boolean _hasPostConstructed = false;

    /**
     * True once the current state has been written or a write is under way; it is cleared by a
     * publication logo change or by a failed write.
     */
    protected final AtomicBoolean _persisted = new AtomicBoolean(false);

    private final AtomicBoolean _unpersisted = new AtomicBoolean(false);

    public static Dao<MasterAccount, String> getDao() throws SQLException
    {
        // Relies on the static injection having already set _persistenceManager.
        if (_dao == null) { _dao = _persistenceManager.createDao(MasterAccount.class); }

        return _dao;
    }

    /**
     * Used by ORMLite and by the inject adapter; the columns are filled in after construction.
     */
    public MasterAccount()
    {
    }

    public MasterAccount(String id, String title, ArrayList<String> permissions, ArrayList<PreflightPublication> publications)
    {
        _id = id;
        _title = title;
        _permissions = permissions;
        _publications = publications;
    }

    public String getTitle()
    {
        return this._title;
    }

    public List<String> getPermissions()
    {
        return this._permissions;
    }

    public List<PreflightPublication> getPublications()
    {
        return this._publications;
    }

    /**
     * Performs post-construct initialization.
     */
    @Override
    public void postConstruct()
    {
        // Set before the other steps, so shouldPostConstruct returns false even if caching fails.
        this._hasPostConstructed = true;

        // Registers this instance under its id in the DAO's object cache; the cast requires that
        // cache to be a ModelObjectCache. A failure is logged and post-construction goes on.
        try { ((ModelObjectCache)getDao().getObjectCache()).silentPut(MasterAccount.class, this._id, this); }
        catch (SQLException e) { DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to add an MasterAccount to the ModelObjectCache"); }

        // Requires _publications to be non-null; each publication's logo change will mark this
        // account as needing a write.
        for (PreflightPublication pub : this._publications)
        {
            pub.getLogoChangedSignal().add(_publicationsChangedHandler);
        }
    }

    /**
     * Indicates whether or not a {@link #postConstruct()} call should be performed.
     */
    @Override
    public boolean shouldPostConstruct()
    {
        return !this._hasPostConstructed;
    }

    /**
     * Persists the object's current state to the application database. If the object have already been persisted or unpersisted, this method does not persist the
     * object. To persist the object asynchronously, without blocking your application, use {@link #backgroundPersist()}
     */
    @Override
    public void persist() throws SQLException
    {
        this._readLock.lock();

        try
        {
            // getAndSet lets only the first caller since the last change write. Once unpersisted,
            // nothing is written. A failed write clears the flag again, so the next call retries.
            if (!this._persisted.getAndSet(true) && !this._unpersisted.get())
            {
                synchronized (MasterAccount.DATABASE_LOCK)
                {
                    try { getDao().createOrUpdate(this); }
                    catch (SQLException e) { this._persisted.set(false); throw e; }
                }

                DpsLog.d(DpsLogCategory.DATABASE, "%s %s@%x persisted.", this.getClass().getSimpleName(), this._id, this.hashCode());
            }
        }
        finally
        {
            this._readLock.unlock();
        }
    }

    /**
     * Executes the {@link #persist()} method in a background thread, so your application won't block while waiting for database queries to execute.
     */
    public void backgroundPersist()
    {
        // Errors are logged rather than rethrown, so the caller gets no sign that the write
        // failed.
        this._executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try { MasterAccount.this.persist(); }
                catch (SQLException e) { DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to persist account [%s]", MasterAccount.this); }
            }
        });
    }

    /**
     * Clearing _persisted lets the next persist call store the new logo url, which lives inside
     * the serialized publication list.
     */
    private final Signal.Handler<String> _publicationsChangedHandler = new Signal.Handler<String>()
    {
        @Override
        public void onDispatch(String data)
        {
            MasterAccount.this._persisted.set(false);
        }
    };

    @Override
    public int compareTo(MasterAccount another)
    {
        // Both titles must be non-null; for example, "abc" against "ABD" gives a negative result.
        return this._title.compareToIgnoreCase(another._title);
    }
}
