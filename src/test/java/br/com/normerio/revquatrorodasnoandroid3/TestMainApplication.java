/*
 * A test application that resets static caches before the normal start. It first clears ORMLite's
 * DaoManager cache. Then, for each table class listed in ApplicationOpenHelper.TABLES, it nulls
 * any static _dao field that the class or one of its superclasses declares.
 */
package br.com.normerio.revquatrorodasnoandroid3;

import br.com.normerio.revquatrorodasnoandroid3.persistence.ApplicationOpenHelper;

import com.j256.ormlite.dao.DaoManager;

import java.lang.reflect.Field;

/**
 * Robolectric builds a new application, with a new database, for every test, but keeps the static
 * fields of the classes it loaded. This drops the daos that the model classes cache statically, so
 * each test opens its own database.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        DaoManager.clearCache();
        try {
            // TABLES is read by reflection: renaming it turns every start into an
            // IllegalStateException, while renaming a _dao field makes the reset skip that field
            // without notice.
            Field tables = ApplicationOpenHelper.class.getDeclaredField("TABLES");
            tables.setAccessible(true);
            for (Class<?> table : (Class<?>[]) tables.get(null)) {
                // Walks up to Object, because a _dao may be declared on a superclass that several
                // tables share.
                for (Class<?> c = table; c != null; c = c.getSuperclass()) {
                    try {
                        Field dao = c.getDeclaredField("_dao");
                        dao.setAccessible(true);
                        // The null target works only because the field is static; the nulled dao
                        // is built again the next time it is needed.
                        dao.set(null, null);
                    } catch (NoSuchFieldException ignored) {
                        // this class keeps no dao
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The publication is reset to null before super.onCreate runs the normal start.
        setPublication(null);
        super.onCreate();
    }
}
