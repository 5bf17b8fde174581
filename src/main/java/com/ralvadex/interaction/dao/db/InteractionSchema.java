/*
 * Creates, drops and opens the three greenDAO tables of the interaction schema as one unit.
 * openSession builds an UpgradingOpenHelper and asks it for a writable database. On a new file the
 * platform calls onCreate, which creates every table. When the stored version differs from
 * SCHEMA_VERSION it calls onUpgrade, which drops the tables and recreates them, so stored rows are
 * lost. The schema then registers each DAO class, and every session it hands out is built from
 * that shared config map.
 */
package com.ralvadex.interaction.dao.db;

import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class InteractionSchema extends AbstractDaoMaster {
    /**
     * Each open helper passes this value to the platform as the database version, so raising it
     * makes existing files go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // ifNotExists is forwarded unchanged to each DAO's createTable, so one flag decides the
        // behaviour for all three tables.
        AnswerInfoDao.createTable(db, ifNotExists);
        EvaluationInfoDao.createTable(db, ifNotExists);
        QuestionInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AnswerInfoDao.dropTable(db, ifExists);
        EvaluationInfoDao.dropTable(db, ifExists);
        QuestionInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * */
    public static class UpgradingOpenHelper extends SchemaOpenHelper {
        public UpgradingOpenHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradingOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The tables must be dropped first because onCreate then creates them with ifNotExists
            // false.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public abstract static class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // The flag is false because on a new database no table exists yet.
            createAllTables(db, false);
        }
    }

    public static InteractionSession openSession(Context context, String databaseName) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before the schema
        // wraps it, so the returned session sees current tables and uses the Session identity
        // scope.
        return new InteractionSchema(new UpgradingOpenHelper(context, databaseName).getWritableDb()).createSession();
    }
    
    public InteractionSchema(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so both constructors end up
        // in the same setup.
        this(new StandardDatabase(db));
    }

    public InteractionSchema(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which every session reads; a DAO class left out here is
        // missing when the session looks it up.
        registerDaoClass(AnswerInfoDao.class);
        registerDaoClass(EvaluationInfoDao.class);
        registerDaoClass(QuestionInfoDao.class);
    }

    @Override
    public AbstractDaoSession newSession() {
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }
    
    public InteractionSession createSession() {
        // The session shares this db, while its constructor clones the configs held in
        // daoConfigMap.
        return new InteractionSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public InteractionSession createSession(IdentityScopeType type) {
        return new InteractionSession(db, type, daoConfigMap);
    }
    
}
