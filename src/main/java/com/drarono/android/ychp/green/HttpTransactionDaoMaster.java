/*
 * Sets up the greenDAO schema, which holds a single transactions table at version 1, and hands out
 * sessions over it. createAllTables and dropAllTables pass straight to HttpTransactionDao.
 * BaseOpenHelper builds the table when a database file is first created. DevOpenHelper drops and
 * rebuilds it on any version change, so all stored rows are lost. The master's constructor
 * registers the DAO class, which puts its config into daoConfigMap; every session created later
 * clones that config.
 */
package com.drarono.android.ychp.green;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class HttpTransactionDaoMaster extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * This value goes to both the open helper and the base master; raising it sends existing
     * databases through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        com.drarono.android.ychp.green.HttpTransactionDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        com.drarono.android.ychp.green.HttpTransactionDao.dropTable(db, ifExists);
    }

    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
        public BaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public BaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // The false flag creates the table with no if-not-exists guard, which is fine here
            // because the table was either never made or was just dropped.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends BaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true tolerates a missing table; onCreate then rebuilds an empty one, so
            // every stored transaction is discarded.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static HttpTransactionDaoSession newDevSession(Context context, String name) {
        DevOpenHelper helper = new HttpTransactionDaoMaster.DevOpenHelper(context, name);
        // Opening the writable database creates the file or upgrades it first, running onCreate or
        // onUpgrade as needed.
        Database db = helper.getWritableDb();
        HttpTransactionDaoMaster daoMaster = new HttpTransactionDaoMaster(db);
        return daoMaster.createSession();
    }

    public HttpTransactionDaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database adapter so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public HttpTransactionDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration must come before any session is created, because the session constructor
        // looks this DAO's config up in daoConfigMap.
        registerDaoClass(HttpTransactionDao.class);
    }

    @Override
    public HttpTransactionDaoSession newSession() {
        return createSession();
    }

    @Override
    public HttpTransactionDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

    public HttpTransactionDaoSession createSession() {
        // The default Session scope caches loaded entities by key for the life of this session.
        return new HttpTransactionDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public HttpTransactionDaoSession createSession(IdentityScopeType type) {
        return new HttpTransactionDaoSession(db, type, daoConfigMap);
    }

}
