/*
 * Maps ApiModel records to and from the API_MODEL table through the greenDAO base class, which
 * calls the read and bind methods below. Each row has ten columns in one fixed order; that order
 * is shared by the Properties ordinals, the cursor offsets in readEntity, the CREATE TABLE
 * statement and the bind indexes, which are the ordinal plus one. The four list fields pass
 * through GreenStringConverter, so each is stored as one TEXT column. The entity has no primary
 * key, so the key methods return null or false.
 */
package com.ralvadex.libcommon.address.db;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ralvadex.libcommon.address.beans.ApiModel;
import com.ralvadex.libcommon.address.beans.GreenStringConverter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * The key type is Void because no column of this table serves as a primary key.
 */
@NBSInstrumented
public class ApiModelDao extends AbstractDao<ApiModel, Void> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "API_MODEL";

    /**
     * Properties of entity ApiModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: it is the cursor offset read in readEntity
         * and one less than the bind index, so adding or moving a column means changing all four
         * places together.
         */
        public final static Property reqTime = new Property(0, long.class, "reqTime", false, "REQ_TIME");
        public final static Property reqTimeStr = new Property(1, String.class, "reqTimeStr", false, "REQ_TIME_STR");
        public final static Property uId = new Property(2, int.class, "uId", false, "U_ID");
        public final static Property dvid = new Property(3, String.class, "dvid", false, "DVID");
        public final static Property url = new Property(4, String.class, "url", false, "URL");
        public final static Property reqHeader = new Property(5, String.class, "reqHeader", false, "REQ_HEADER");
        public final static Property reqBody = new Property(6, String.class, "reqBody", false, "REQ_BODY");
        public final static Property cookies = new Property(7, String.class, "cookies", false, "COOKIES");
        public final static Property resHeader = new Property(8, String.class, "resHeader", false, "RES_HEADER");
        public final static Property resBody = new Property(9, String.class, "resBody", false, "RES_BODY");
    }

    /**
     * Each list column has its own converter; resBody is a plain String and needs none.
     */
    private final GreenStringConverter reqHeaderConverter = new GreenStringConverter();
    private final GreenStringConverter reqBodyConverter = new GreenStringConverter();
    private final GreenStringConverter cookiesConverter = new GreenStringConverter();
    private final GreenStringConverter resHeaderConverter = new GreenStringConverter();

    public ApiModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is passed to the base class along with the config.
     */
    public ApiModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ApiModel readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the row may start partway through a wider
        // cursor. TEXT columns that are NULL become null, while the NOT NULL reqTime and uId
        // columns are read directly as numbers.
        ApiModel entity = new ApiModel( //
            cursor.getLong(offset + 0), // reqTime
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // reqTimeStr
            cursor.getInt(offset + 2), // uId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dvid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : reqHeaderConverter.convertToEntityProperty(cursor.getString(offset + 5)), // reqHeader
            cursor.isNull(offset + 6) ? null : reqBodyConverter.convertToEntityProperty(cursor.getString(offset + 6)), // reqBody
            cursor.isNull(offset + 7) ? null : cookiesConverter.convertToEntityProperty(cursor.getString(offset + 7)), // cookies
            cursor.isNull(offset + 8) ? null : resHeaderConverter.convertToEntityProperty(cursor.getString(offset + 8)), // resHeader
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // resBody
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ApiModel entity, int offset) {
        // Same column mapping as the constructor-based readEntity, but fills an existing instance
        // in place, so both methods must change together.
        entity.setReqTime(cursor.getLong(offset + 0));
        entity.setReqTimeStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUId(cursor.getInt(offset + 2));
        entity.setDvid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReqHeader(cursor.isNull(offset + 5) ? null : reqHeaderConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setReqBody(cursor.isNull(offset + 6) ? null : reqBodyConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setCookies(cursor.isNull(offset + 7) ? null : cookiesConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setResHeader(cursor.isNull(offset + 8) ? null : resHeaderConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setResBody(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(ApiModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ApiModel entity) {
        // No key value exists, so the entity cannot be found or reloaded by key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(ApiModel entity) {
        // Always false, so the base class never treats an entity as already having a key.
        return false;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "API_MODEL", so a
        // second call does not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"API_MODEL\" (" +
                "\"REQ_TIME\" INTEGER NOT NULL ," + // 0: reqTime
                "\"REQ_TIME_STR\" TEXT," + // 1: reqTimeStr
                "\"U_ID\" INTEGER NOT NULL ," + // 2: uId
                "\"DVID\" TEXT," + // 3: dvid
                "\"URL\" TEXT," + // 4: url
                "\"REQ_HEADER\" TEXT," + // 5: reqHeader
                "\"REQ_BODY\" TEXT," + // 6: reqBody
                "\"COOKIES\" TEXT," + // 7: cookies
                "\"RES_HEADER\" TEXT," + // 8: resHeader
                "\"RES_BODY\" TEXT);"; // 9: resBody
        // A raw SQLiteDatabase runs the statement through the instrumentation helper; any other
        // Database runs it through its own execSQL.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "API_MODEL", which does not fail when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"API_MODEL\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }

    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApiModel entity) {
        // Statements are reused, so the old bindings must be cleared first; otherwise a null
        // field, which is skipped below, would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        // SQLite parameters start at 1, so reqTime at ordinal 0 binds to index 1 and resBody at
        // ordinal 9 binds to index 10.
        stmt.bindLong(1, entity.getReqTime());
 
        String reqTimeStr = entity.getReqTimeStr();
        if (reqTimeStr != null) {
            stmt.bindString(2, reqTimeStr);
        }
        // The int uId widens to a long for bindLong and is always bound, since its column is NOT
        // NULL.
        stmt.bindLong(3, entity.getUId());
 
        String dvid = entity.getDvid();
        if (dvid != null) {
            stmt.bindString(4, dvid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        List<String> reqHeader = entity.getReqHeader();
        if (reqHeader != null) {
            // The whole list is joined by the converter into one string; a null list is left
            // unbound and is stored as NULL.
            stmt.bindString(6, reqHeaderConverter.convertToDatabaseValue(reqHeader));
        }
 
        List<String> reqBody = entity.getReqBody();
        if (reqBody != null) {
            stmt.bindString(7, reqBodyConverter.convertToDatabaseValue(reqBody));
        }
 
        List<String> cookies = entity.getCookies();
        if (cookies != null) {
            stmt.bindString(8, cookiesConverter.convertToDatabaseValue(cookies));
        }
 
        List<String> resHeader = entity.getResHeader();
        if (resHeader != null) {
            stmt.bindString(9, resHeaderConverter.convertToDatabaseValue(resHeader));
        }
 
        String resBody = entity.getResBody();
        if (resBody != null) {
            stmt.bindString(10, resBody);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApiModel entity) {
        // Same binding as the DatabaseStatement version, for a raw SQLiteStatement; both must keep
        // the same indexes.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getReqTime());
 
        String reqTimeStr = entity.getReqTimeStr();
        if (reqTimeStr != null) {
            stmt.bindString(2, reqTimeStr);
        }
        stmt.bindLong(3, entity.getUId());
 
        String dvid = entity.getDvid();
        if (dvid != null) {
            stmt.bindString(4, dvid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        List<String> reqHeader = entity.getReqHeader();
        if (reqHeader != null) {
            stmt.bindString(6, reqHeaderConverter.convertToDatabaseValue(reqHeader));
        }
 
        List<String> reqBody = entity.getReqBody();
        if (reqBody != null) {
            stmt.bindString(7, reqBodyConverter.convertToDatabaseValue(reqBody));
        }
 
        List<String> cookies = entity.getCookies();
        if (cookies != null) {
            stmt.bindString(8, cookiesConverter.convertToDatabaseValue(cookies));
        }
 
        List<String> resHeader = entity.getResHeader();
        if (resHeader != null) {
            stmt.bindString(9, resHeaderConverter.convertToDatabaseValue(resHeader));
        }
 
        String resBody = entity.getResBody();
        if (resBody != null) {
            stmt.bindString(10, resBody);
        }
    }

}
