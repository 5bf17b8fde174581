/*
 * Maps SerialImg objects to rows of the SerialImg table through greenDAO, with serialId as the
 * Long primary key and five nullable columns. The Properties ordinals, the bind indexes (ordinal
 * plus one) and the cursor offsets all follow one column order, so that order must stay the same
 * in every method. Writes go through bindValues and reads come back through readEntity or readKey.
 * createTable and dropTable send their SQL through NBSSQLiteInstrumentation when the handle is an
 * SQLiteDatabase and through the plain Database otherwise.
 */
package com.ralvadex.cardao.db;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;


import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ralvadex.cardao.bean.SerialImg;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "SerialImg".
*/
@NBSInstrumented
public class SerialImgDao extends AbstractDao<SerialImg, Long> {

    /**
     * Same name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "SerialImg";

    /**
     * Properties of entity SerialImg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; it matches bind index 1 and cursor offset 0.
         */
        public final static Property serialId = new Property(0, Long.class, "serialId", true, "serialId");
        public final static Property imgsNum = new Property(1, Integer.class, "imgsNum", false, "imgsNum");
        public final static Property coverImg = new Property(2, String.class, "coverImg", false, "coverImg");
        public final static Property whiteImg = new Property(3, String.class, "whiteImg", false, "whiteImg");
        public final static Property vrImg = new Property(4, String.class, "vrImg", false, "vrImg");
        /**
         * Last column: ordinal 5, bind index 6, cursor offset plus 5.
         */
        public final static Property ver = new Property(5, Integer.class, "ver", false, "ver");
    }


    public SerialImgDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao along with the config; the other constructor passes
     * only the config.
     */
    public SerialImgDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing table does nothing; with false it
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint);
        builder.append("\"SerialImg\" (");
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so inserting a row with no
        // serialId gets a generated value.
        builder.append("\"serialId\" INTEGER PRIMARY KEY ,");
        builder.append("\"imgsNum\" INTEGER,");
        builder.append("\"coverImg\" TEXT,");
        builder.append("\"whiteImg\" TEXT,");
        builder.append("\"vrImg\" TEXT,");
        builder.append("\"ver\" INTEGER);");
        String sql = builder.toString();
        // The cast to Object lets this instanceof compile against a type unrelated to Database;
        // the true branch runs the same SQL through the instrumentation wrapper.
        if(!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "SerialImg".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SerialImg\"";
        if(!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SerialImg entity) {
        // The statement is reused across entities, so old bindings are cleared first; a null field
        // then leaves its slot unbound, and SQLite stores it as NULL.
        stmt.clearBindings();
 
        Long serialId = entity.getSerialId();
        if (serialId != null) {
            // A null serialId stays unbound, which lets SQLite assign the rowid on insert.
            stmt.bindLong(1, serialId);
        }
 
        Integer imgsNum = entity.getImgsNum();
        if (imgsNum != null) {
            // Integer columns are bound as long, because the statement has no int binder.
            stmt.bindLong(2, imgsNum);
        }
 
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(3, coverImg);
        }
 
        String whiteImg = entity.getWhiteImg();
        if (whiteImg != null) {
            stmt.bindString(4, whiteImg);
        }
 
        String vrImg = entity.getVrImg();
        if (vrImg != null) {
            stmt.bindString(5, vrImg);
        }
 
        Integer ver = entity.getVer();
        if (ver != null) {
            stmt.bindLong(6, ver);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SerialImg entity) {
        // Same layout as the DatabaseStatement overload; indexes in the two must change together.
        stmt.clearBindings();
 
        Long serialId = entity.getSerialId();
        if (serialId != null) {
            stmt.bindLong(1, serialId);
        }
 
        Integer imgsNum = entity.getImgsNum();
        if (imgsNum != null) {
            stmt.bindLong(2, imgsNum);
        }
 
        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(3, coverImg);
        }
 
        String whiteImg = entity.getWhiteImg();
        if (whiteImg != null) {
            stmt.bindString(4, whiteImg);
        }
 
        String vrImg = entity.getVrImg();
        if (vrImg != null) {
            stmt.bindString(5, vrImg);
        }
 
        Integer ver = entity.getVer();
        if (ver != null) {
            stmt.bindLong(6, ver);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway through a wider joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SerialImg readEntity(Cursor cursor, int offset) {
        // Argument order must follow the column order; the isNull checks turn SQL NULL into null
        // rather than 0 or an empty string.
        SerialImg entity = new SerialImg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serialId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // imgsNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // coverImg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // whiteImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vrImg
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // ver
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SerialImg entity, int offset) {
        // Overwrites every field of an existing object in place, including fields that come back
        // null.
        entity.setSerialId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgsNum(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCoverImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWhiteImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVrImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVer(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SerialImg entity, long rowId) {
        // The SQLite rowid equals the INTEGER PRIMARY KEY, so it becomes the entity's serialId.
        entity.setSerialId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SerialImg entity) {
        // A null entity gives a null key here instead of throwing.
        if(entity != null) {
            return entity.getSerialId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SerialImg entity) {
        // Unlike getKey, this dereferences entity, so entity must be non-null.
        return entity.getSerialId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write row data back into existing entity objects.
        return true;
    }
    
}
