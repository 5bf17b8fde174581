package com.ralvadex.news.database.green;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the news offline database (schema version 1: table NEWS).
 */
public class DaoMaster2 extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        NewsDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        NewsDao.dropTable(db, ifExists);
    }

    public DaoMaster2(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(NewsDao.class);
    }

    @Override
    public DaoSession2 newSession() {
        return new DaoSession2(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession2 newSession(IdentityScopeType type) {
        return new DaoSession2(db, type, daoConfigMap);
    }

    /**
     * Opens the database; an upgrade drops and recreates the cache table (it only holds copies).
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
