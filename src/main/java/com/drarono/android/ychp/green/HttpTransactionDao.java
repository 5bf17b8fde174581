/*
 * Maps HttpTransaction objects to rows of the HTTP_TRANSACTION table for greenDAO's AbstractDao.
 * The static createTable and dropTable build DDL and send it to the database. The two bindValues
 * overloads copy an entity's 25 fields into statement parameters 1 to 25, and readKey and both
 * readEntity methods read the same 25 columns back from a cursor. One column order is shared by
 * the Properties ordinals, the DDL, the bind indices (ordinal plus one) and the cursor offsets
 * (offset plus ordinal), so adding or moving a column means changing all of them together.
 */
package com.drarono.android.ychp.green;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;


import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.drarono.android.ychp.model.HttpTransaction;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "HTTP_TRANSACTION".
*/
@NBSInstrumented
public class HttpTransactionDao extends AbstractDao<HttpTransaction, Long> {

    /**
     * Unquoted table name; the DDL below writes the same name in double quotes, so both must
     * change together.
     */
    public static final String TABLENAME = "HTTP_TRANSACTION";

    /**
     * Properties of entity HttpTransaction.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which is the cursor offset in
         * readEntity and one less than the bind index; the true flag marks id as the primary key,
         * stored in column _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive int field, so its column is NOT NULL and bindValues binds it with no null
         * check.
         */
        public final static Property status = new Property(1, int.class, "status", false, "STATUS");
        /**
         * Dates are stored as INTEGER milliseconds since the epoch: bound via getTime and rebuilt
         * with new Date(long).
         */
        public final static Property requestDate = new Property(2, Date.class, "requestDate", false, "REQUEST_DATE");
        public final static Property responseDate = new Property(3, Date.class, "responseDate", false, "RESPONSE_DATE");
        /**
         * Boxed Long, so a null tookMs leaves the column NULL rather than zero.
         */
        public final static Property tookMs = new Property(4, Long.class, "tookMs", false, "TOOK_MS");
        public final static Property protocol = new Property(5, String.class, "protocol", false, "PROTOCOL");
        public final static Property method = new Property(6, String.class, "method", false, "METHOD");
        public final static Property url = new Property(7, String.class, "url", false, "URL");
        public final static Property host = new Property(8, String.class, "host", false, "HOST");
        public final static Property path = new Property(9, String.class, "path", false, "PATH");
        public final static Property scheme = new Property(10, String.class, "scheme", false, "SCHEME");
        public final static Property requestContentLength = new Property(11, Long.class, "requestContentLength", false, "REQUEST_CONTENT_LENGTH");
        public final static Property requestContentType = new Property(12, String.class, "requestContentType", false, "REQUEST_CONTENT_TYPE");
        public final static Property requestHeaders = new Property(13, String.class, "requestHeaders", false, "REQUEST_HEADERS");
        public final static Property requestBody = new Property(14, String.class, "requestBody", false, "REQUEST_BODY");
        /**
         * Primitive boolean stored as INTEGER 1 or 0 in a NOT NULL column.
         */
        public final static Property requestBodyIsPlainText = new Property(15, boolean.class, "requestBodyIsPlainText", false, "REQUEST_BODY_IS_PLAIN_TEXT");
        /**
         * Boxed Integer, unlike status, so a missing response code reads back as null.
         */
        public final static Property responseCode = new Property(16, Integer.class, "responseCode", false, "RESPONSE_CODE");
        public final static Property responseMessage = new Property(17, String.class, "responseMessage", false, "RESPONSE_MESSAGE");
        public final static Property error = new Property(18, String.class, "error", false, "ERROR");
        public final static Property responseContentLength = new Property(19, Long.class, "responseContentLength", false, "RESPONSE_CONTENT_LENGTH");
        public final static Property responseContentType = new Property(20, String.class, "responseContentType", false, "RESPONSE_CONTENT_TYPE");
        public final static Property responseHeaders = new Property(21, String.class, "responseHeaders", false, "RESPONSE_HEADERS");
        public final static Property responseBody = new Property(22, String.class, "responseBody", false, "RESPONSE_BODY");
        public final static Property responseBodyIsPlainText = new Property(23, boolean.class, "responseBodyIsPlainText", false, "RESPONSE_BODY_IS_PLAIN_TEXT");
        /**
         * Last ordinal, 24; it is bound at index 25 and read at offset plus 24.
         */
        public final static Property activityName = new Property(24, String.class, "activityName", false, "ACTIVITY_NAME");
    }


    /**
     * Builds the DAO without a session object; the overload below also hands AbstractDao a
     * session.
     */
    public HttpTransactionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to AbstractDao together with the config.
     */
    public HttpTransactionDao(DaoConfig config, HttpTransactionDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted name: createTable(db, true)
        // yields CREATE TABLE IF NOT EXISTS "HTTP_TRANSACTION" (...), while false makes creating
        // an existing table fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order; _id as INTEGER PRIMARY KEY is SQLite's row id, so an
        // insert with id left unbound lets SQLite assign the key, and only the three
        // primitive-backed columns carry NOT NULL.
        String sql = "CREATE TABLE " + constraint + "\"HTTP_TRANSACTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STATUS\" INTEGER NOT NULL ," + // 1: status
                "\"REQUEST_DATE\" INTEGER," + // 2: requestDate
                "\"RESPONSE_DATE\" INTEGER," + // 3: responseDate
                "\"TOOK_MS\" INTEGER," + // 4: tookMs
                "\"PROTOCOL\" TEXT," + // 5: protocol
                "\"METHOD\" TEXT," + // 6: method
                "\"URL\" TEXT," + // 7: url
                "\"HOST\" TEXT," + // 8: host
                "\"PATH\" TEXT," + // 9: path
                "\"SCHEME\" TEXT," + // 10: scheme
                "\"REQUEST_CONTENT_LENGTH\" INTEGER," + // 11: requestContentLength
                "\"REQUEST_CONTENT_TYPE\" TEXT," + // 12: requestContentType
                "\"REQUEST_HEADERS\" TEXT," + // 13: requestHeaders
                "\"REQUEST_BODY\" TEXT," + // 14: requestBody
                "\"REQUEST_BODY_IS_PLAIN_TEXT\" INTEGER NOT NULL ," + // 15: requestBodyIsPlainText
                "\"RESPONSE_CODE\" INTEGER," + // 16: responseCode
                "\"RESPONSE_MESSAGE\" TEXT," + // 17: responseMessage
                "\"ERROR\" TEXT," + // 18: error
                "\"RESPONSE_CONTENT_LENGTH\" INTEGER," + // 19: responseContentLength
                "\"RESPONSE_CONTENT_TYPE\" TEXT," + // 20: responseContentType
                "\"RESPONSE_HEADERS\" TEXT," + // 21: responseHeaders
                "\"RESPONSE_BODY\" TEXT," + // 22: responseBody
                "\"RESPONSE_BODY_IS_PLAIN_TEXT\" INTEGER NOT NULL ," + // 23: responseBodyIsPlainText
                "\"ACTIVITY_NAME\" TEXT);"; // 24: activityName
        // Casting through Object lets the instanceof test against the final SQLiteDatabase class
        // compile; a plain Database runs the SQL itself, while an SQLiteDatabase goes through
        // NBSSQLiteInstrumentation.execSQL.
        if(!((Object) db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else {
            SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) (Object) db;
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // dropTable(db, true) gives DROP TABLE IF EXISTS "HTTP_TRANSACTION"; with false, dropping
        // a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HTTP_TRANSACTION\"";
        // Same dispatch as in createTable: instrumented execution only for an SQLiteDatabase.
        if(!((Object) db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else {
            SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) (Object) db;
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, sql);
        }
    }

    /**
     * Fills a compiled statement before it runs; parameter n receives the field whose ordinal is n
     * minus 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HttpTransaction entity) {
        // Clears values left from the previous entity on a reused statement, so any field skipped
        // below for being null stays NULL instead of inheriting an old value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, so SQLite picks the row id on insert and
            // updateKeyAfterInsert copies it back.
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because the getter returns a primitive int.
        stmt.bindLong(2, entity.getStatus());
 
        java.util.Date requestDate = entity.getRequestDate();
        if (requestDate != null) {
            // Stored as epoch milliseconds; readEntity rebuilds the Date from the same number.
            stmt.bindLong(3, requestDate.getTime());
        }
 
        java.util.Date responseDate = entity.getResponseDate();
        if (responseDate != null) {
            stmt.bindLong(4, responseDate.getTime());
        }
 
        Long tookMs = entity.getTookMs();
        if (tookMs != null) {
            // Boxed Long: null skips the bind and leaves the column NULL, while 0 is stored as 0.
            stmt.bindLong(5, tookMs);
        }
 
        String protocol = entity.getProtocol();
        if (protocol != null) {
            // Text fields follow the same rule: bound when non-null, otherwise left NULL.
            stmt.bindString(6, protocol);
        }
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(7, method);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(9, host);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }
 
        String scheme = entity.getScheme();
        if (scheme != null) {
            stmt.bindString(11, scheme);
        }
 
        Long requestContentLength = entity.getRequestContentLength();
        if (requestContentLength != null) {
            stmt.bindLong(12, requestContentLength);
        }
 
        String requestContentType = entity.getRequestContentType();
        if (requestContentType != null) {
            stmt.bindString(13, requestContentType);
        }
 
        String requestHeaders = entity.getRequestHeaders();
        if (requestHeaders != null) {
            stmt.bindString(14, requestHeaders);
        }
 
        String requestBody = entity.getRequestBody();
        if (requestBody != null) {
            stmt.bindString(15, requestBody);
        }
        // The boolean becomes 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(16, entity.getRequestBodyIsPlainText() ? 1L: 0L);
 
        Integer responseCode = entity.getResponseCode();
        if (responseCode != null) {
            // The Integer widens to long for bindLong; readEntity narrows it back with getInt.
            stmt.bindLong(17, responseCode);
        }
 
        String responseMessage = entity.getResponseMessage();
        if (responseMessage != null) {
            stmt.bindString(18, responseMessage);
        }
 
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(19, error);
        }
 
        Long responseContentLength = entity.getResponseContentLength();
        if (responseContentLength != null) {
            stmt.bindLong(20, responseContentLength);
        }
 
        String responseContentType = entity.getResponseContentType();
        if (responseContentType != null) {
            stmt.bindString(21, responseContentType);
        }
 
        String responseHeaders = entity.getResponseHeaders();
        if (responseHeaders != null) {
            stmt.bindString(22, responseHeaders);
        }
 
        String responseBody = entity.getResponseBody();
        if (responseBody != null) {
            stmt.bindString(23, responseBody);
        }
        // Index 24 is ordinal 23, the second boolean; like index 16 it is never left NULL,
        // matching its NOT NULL column.
        stmt.bindLong(24, entity.getResponseBodyIsPlainText() ? 1L: 0L);
 
        String activityName = entity.getActivityName();
        if (activityName != null) {
            // Index 25 is ordinal 24, the last parameter; a column added after it would take index
            // 26 here and offset plus 25 in readEntity.
            stmt.bindString(25, activityName);
        }
    }

    /**
     * Same 25-parameter mapping as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement; a change to one overload has to be made in the other as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HttpTransaction entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter 1 stays NULL for an entity without an id, as in the overload above.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStatus());
 
        java.util.Date requestDate = entity.getRequestDate();
        if (requestDate != null) {
            stmt.bindLong(3, requestDate.getTime());
        }
 
        java.util.Date responseDate = entity.getResponseDate();
        if (responseDate != null) {
            stmt.bindLong(4, responseDate.getTime());
        }
 
        Long tookMs = entity.getTookMs();
        if (tookMs != null) {
            stmt.bindLong(5, tookMs);
        }
 
        String protocol = entity.getProtocol();
        if (protocol != null) {
            stmt.bindString(6, protocol);
        }
 
        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(7, method);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(9, host);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }
 
        String scheme = entity.getScheme();
        if (scheme != null) {
            stmt.bindString(11, scheme);
        }
 
        Long requestContentLength = entity.getRequestContentLength();
        if (requestContentLength != null) {
            stmt.bindLong(12, requestContentLength);
        }
 
        String requestContentType = entity.getRequestContentType();
        if (requestContentType != null) {
            stmt.bindString(13, requestContentType);
        }
 
        String requestHeaders = entity.getRequestHeaders();
        if (requestHeaders != null) {
            stmt.bindString(14, requestHeaders);
        }
 
        String requestBody = entity.getRequestBody();
        if (requestBody != null) {
            stmt.bindString(15, requestBody);
        }
        // Bound every time, since its column is NOT NULL.
        stmt.bindLong(16, entity.getRequestBodyIsPlainText() ? 1L: 0L);
 
        Integer responseCode = entity.getResponseCode();
        if (responseCode != null) {
            stmt.bindLong(17, responseCode);
        }
 
        String responseMessage = entity.getResponseMessage();
        if (responseMessage != null) {
            stmt.bindString(18, responseMessage);
        }
 
        String error = entity.getError();
        if (error != null) {
            stmt.bindString(19, error);
        }
 
        Long responseContentLength = entity.getResponseContentLength();
        if (responseContentLength != null) {
            stmt.bindLong(20, responseContentLength);
        }
 
        String responseContentType = entity.getResponseContentType();
        if (responseContentType != null) {
            stmt.bindString(21, responseContentType);
        }
 
        String responseHeaders = entity.getResponseHeaders();
        if (responseHeaders != null) {
            stmt.bindString(22, responseHeaders);
        }
 
        String responseBody = entity.getResponseBody();
        if (responseBody != null) {
            stmt.bindString(23, responseBody);
        }
        stmt.bindLong(24, entity.getResponseBodyIsPlainText() ? 1L: 0L);
 
        String activityName = entity.getActivityName();
        if (activityName != null) {
            // Last bind at index 25; must stay in step with parameter 25 of the DatabaseStatement
            // overload.
            stmt.bindString(25, activityName);
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor row; column 0 is _id, and a SQL
     * NULL there returns null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates a new HttpTransaction from the 25 columns starting at offset and passes them to the
     * constructor in ordinal order.
     */
    @Override
    public HttpTransaction readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so SQL NULL becomes Java null; status and
        // the two boolean columns are read directly because their columns are NOT NULL, and a
        // stored 1 reads as true while 0 reads as false.
        HttpTransaction entity = new HttpTransaction( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // status
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // requestDate
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // responseDate
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // tookMs
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // protocol
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // method
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // host
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // path
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // scheme
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // requestContentLength
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // requestContentType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // requestHeaders
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // requestBody
            cursor.getShort(offset + 15) != 0, // requestBodyIsPlainText
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // responseCode
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // responseMessage
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // error
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // responseContentLength
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // responseContentType
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // responseHeaders
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // responseBody
            cursor.getShort(offset + 23) != 0, // responseBodyIsPlainText
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // activityName
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place from the same columns, overwriting every field and
     * setting a field to null where its column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, HttpTransaction entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check: the column is NOT NULL, matching the primitive int setter.
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setRequestDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setResponseDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setTookMs(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setProtocol(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMethod(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHost(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScheme(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRequestContentLength(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setRequestContentType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRequestHeaders(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRequestBody(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Any non-zero short counts as true, the inverse of the 1L or 0L written by bindValues.
        entity.setRequestBodyIsPlainText(cursor.getShort(offset + 15) != 0);
        entity.setResponseCode(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setResponseMessage(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setError(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setResponseContentLength(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setResponseContentType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setResponseHeaders(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setResponseBody(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setResponseBodyIsPlainText(cursor.getShort(offset + 23) != 0);
        // Offset plus 24 is the last column read; it mirrors bind index 25.
        entity.setActivityName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /**
     * Runs after an insert: stores the row id that SQLite assigned into the entity, so later
     * updates and deletes of the same object reach that row, and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(HttpTransaction entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null for a null entity or one whose id is unset.
     */
    @Override
    public Long getKey(HttpTransaction entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is present, whether set by the caller or filled in by updateKeyAfterInsert.
     */
    @Override    
    public boolean hasKey(HttpTransaction entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that these entities may be updated after they are inserted.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
