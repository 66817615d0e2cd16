/*
 * Creates and opens the SQLite file app.db through ORMLite and makes one table per model class
 * listed in TABLES. First creation and any upgrade run the same pass. That pass only adds tables
 * that do not exist yet and leaves existing tables and their columns unchanged. A table that fails
 * is logged, and the pass moves on to the next class.
 */
package br.com.normerio.revquatrorodasnoandroid3.persistence;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.Article;
import br.com.normerio.revquatrorodasnoandroid3.model.CardTemplate;
import br.com.normerio.revquatrorodasnoandroid3.model.DynamicBanner;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.model.Layout;
import br.com.normerio.revquatrorodasnoandroid3.model.Publication;
import br.com.normerio.revquatrorodasnoandroid3.model.SharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.DynamicBannerSharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference;
import br.com.normerio.revquatrorodasnoandroid3.model.preflight.MasterAccount;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Opens the application database "app.db" and creates the model tables.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {

    public static final String DATABASE_NAME = "app.db";
    /**
     * onUpgrade runs only when this number is raised above the one stored in the file; existing
     * tables are not altered even then.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Every stored model class. The database holds one table for each.
     */
    static final Class<?>[] TABLES = {
            MasterAccount.class,
            DynamicBanner.class,
            FilteredCollection.class,
            Article.class,
            Layout.class,
            CardTemplate.class,
            Publication.class,
            SharedResource.class,
            CollectionElement.class,
            UnversionedReference.class,
            DynamicBannerSharedResource.class,
    };

    public ApplicationOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // An upgrade adds only missing tables, so a model class with new fields keeps its old
        // table shape.
        createTables(connectionSource);
    }

    /**
     * A table that cannot be created is logged and skipped; its dao creates it again when first
     * asked for.
     */
    private static void createTables(ConnectionSource connectionSource) {
        // Tables are made in array order, one at a time, so a failure on one does not stop the
        // rest.
        for (Class<?> table : TABLES) {
            try {
                // A table that already exists is skipped, so a second pass changes nothing.
                TableUtils.createTableIfNotExists(connectionSource, table);
            } catch (SQLException e) {
                DpsLog.e(DpsLogCategory.DATABASE, e, "Failed to create the table of %s", table.getSimpleName());
            }
        }
    }
}
