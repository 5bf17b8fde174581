/*
 * Sets up the greenDAO schema for four address tables (province, city, street, district) at schema
 * version 1. The constructor registers each DAO class, which puts its config into the inherited
 * daoConfigMap, and every session built here clones from that map. The open helpers pass
 * SCHEMA_VERSION to the platform helper. That helper calls onCreate on a new file and onUpgrade
 * when the stored version is older, and the upgrade path given here drops and recreates every
 * table.
 */
package com.ralvadex.libcommon.address.db;

import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AddressDaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this in the database file; raising it sends an existing file through
     * onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, as onCreate passes it, the CREATE statement fails for a table
        // that already exists.
        ProvinceDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        StreetDao.createTable(db, ifNotExists);
        DistrictDao.createTable(db, ifNotExists);
        
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ProvinceDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        StreetDao.dropTable(db, ifExists);
        DistrictDao.dropTable(db, ifExists);
        
    }
    
    /** Opens a writable database with the given name and starts a new session on it. */
    public static AddressDaoSession createSession(Context context, String name) {
        // Opening through DropAllOpenHelper means a file with an older schema version loses all
        // its address rows during this call.
        Database writableDb = new DropAllOpenHelper(context, name).getWritableDb();
        return new AddressDaoMaster(writableDb).newAddressSession();
    }

    /** Drops all tables on upgrade. */
    public static class DropAllOpenHelper extends AddressOpenHelper {
        public DropAllOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DropAllOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop succeed even for a table that was never created;
            // onCreate then rebuilds all four tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    public abstract static class AddressOpenHelper extends DatabaseOpenHelper {
        public AddressOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public AddressOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            AddressDaoMaster.createAllTables(db, false);
        }
    }
    
    public AddressDaoMaster(SQLiteDatabase db) {
    	this(new StandardDatabase(db));
    }
    
    public AddressDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that newAddressSession later hands to
        // AddressDaoSession; a DAO left out here makes the session's daoConfigMap lookup return
        // null.
        registerDaoClass(ProvinceDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(StreetDao.class);
        registerDaoClass(DistrictDao.class);
        
    }
    
    public AddressDaoSession newAddressSession() {
        // The Session identity scope caches loaded entities by key for as long as the session
        // lives.
        return new AddressDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public AddressDaoSession newAddressSession(IdentityScopeType type) {
        return new AddressDaoSession(db, type, daoConfigMap);
    }
    
    @Override
    public AbstractDaoSession newSession() {
        return newAddressSession();
    }
    
    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return newAddressSession(type);
    }
}
