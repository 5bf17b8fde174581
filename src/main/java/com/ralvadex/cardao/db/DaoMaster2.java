/*
 * Ties the four entity DAOs to one database schema at version 3. Static helpers create or drop all
 * four tables in a fixed order. OpenHelper creates them on first open, and DevOpenHelper handles
 * any upgrade by dropping and recreating them, which loses stored rows. A DaoMaster2 instance
 * registers each DAO class with the base master, and every session it makes receives that shared
 * config map, which DaoSession2 then copies for itself.
 */
package com.ralvadex.cardao.db;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster2 extends org.greenrobot.greendao.AbstractDaoMaster {
    /**
     * Passed to every helper and to the base master; raising it makes Android call onUpgrade on
     * databases created with a lower value.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MasterBrandDao.createTable(db, ifNotExists);
        SerialDao.createTable(db, ifNotExists);
        SerialImgDao.createTable(db, ifNotExists);
        CarDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        MasterBrandDao.dropTable(db, ifExists);
        SerialDao.dropTable(db, ifExists);
        SerialImgDao.dropTable(db, ifExists);
        CarDao.dropTable(db, ifExists);
    }
    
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
            // false means plain CREATE TABLE, which fails if a table already exists; onCreate runs
            // only for a database that has no schema yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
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
            dropAllTables(db, true);
            // Recreates the now-empty schema, so after an upgrade every table exists but holds no
            // rows.
            onCreate(db);
        }
    }

    public static DaoSession2 openSession(Context context, String name) {
        // Uses DevOpenHelper, so opening a file with an older schema version wipes all four tables
        // before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster2(db).newSession();
    }

    public DaoMaster2(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster2(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MasterBrandDao.class);
        registerDaoClass(SerialDao.class);
        registerDaoClass(SerialImgDao.class);
        registerDaoClass(CarDao.class);
    }
    
    @Override
    public DaoSession2 newSession() {
        return new DaoSession2(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession2 newSession(IdentityScopeType type) {
        return new DaoSession2(db, type, daoConfigMap);
    }
    
}
