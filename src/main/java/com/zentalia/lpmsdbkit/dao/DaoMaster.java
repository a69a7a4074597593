/*
 * Provides the greenDAO entry point for a database holding three entity tables, each created and
 * dropped through its DAO class. Construction registers the three DAO classes so that their
 * configs fill the inherited daoConfigMap, and each newSession call hands that map to a fresh
 * DaoSession. OpenHelper builds the schema on first open. DevOpenHelper answers a version change
 * by dropping and recreating every table. newDevSession chains these steps: it opens a writable
 * database with DevOpenHelper, wraps it in a DaoMaster and returns a session with the default
 * Session identity scope.
 */
package com.zentalia.lpmsdbkit.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper and to the base class, so raising it makes the helper run
     * onUpgrade on existing databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates the three tables in a fixed order; with ifNotExists false, a table that already
     * exists makes the create statement fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AccountBeanDao.createTable(db, ifNotExists);
        ContentBeanDao.createTable(db, ifNotExists);
        DirectoryBeanDao.createTable(db, ifNotExists);
    }

    /**
     * Drops the same three tables; ifExists true keeps a missing table from causing an error.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AccountBeanDao.dropTable(db, ifExists);
        ContentBeanDao.dropTable(db, ifExists);
        DirectoryBeanDao.dropTable(db, ifExists);
    }

    /**
     * Fixes the version to SCHEMA_VERSION and leaves onUpgrade to subclasses.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a database that has no schema yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost here, whatever oldVersion and newVersion are, before
            // onCreate rebuilds empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass call adds a config to daoConfigMap; a DAO left out here would make
     * DaoSession fail when it looks up that DAO's config.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountBeanDao.class);
        registerDaoClass(ContentBeanDao.class);
        registerDaoClass(DirectoryBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens a new helper and database connection on every call.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
