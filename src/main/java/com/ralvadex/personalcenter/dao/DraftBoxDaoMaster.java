package com.ralvadex.personalcenter.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the personal centre's database (schema version 1: the draft box table).
 */
public class DraftBoxDaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        DraftBoxInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        DraftBoxInfoDao.dropTable(db, ifExists);
    }

    public DraftBoxDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DraftBoxDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DraftBoxInfoDao.class);
    }

    @Override
    public DraftBoxSession newSession() {
        return new DraftBoxSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DraftBoxSession newSession(IdentityScopeType type) {
        return new DraftBoxSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database is first opened.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
