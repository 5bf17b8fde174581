/*
 * Stores Province objects in the PROVINCE table using the same five-column layout as the city and
 * district DAOs, with regionId as primary key and cityName as the only nullable column. The
 * statement binders write fields in column order, and the cursor readers build or refresh entities
 * starting at an offset. The row id of an inserted row is copied back into regionId. Unlike those
 * DAOs, this one has no parent lookup query.
 */
package com.ralvadex.libcommon.address.db;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;


import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ralvadex.libcommon.address.beans.Province;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.Property;

@NBSInstrumented
public class ProvinceDao extends org.greenrobot.greendao.AbstractDao<Province, Long> {

    public static final String TABLENAME = "PROVINCE";

    private AddressDaoSession daoSession;

    public ProvinceDao(DaoConfig config) {
        super(config);
    }
    
    public ProvinceDao(DaoConfig config, AddressDaoSession daoSession) {
        // Keeping the session lets attachEntity link each tracked Province back to it; the
        // one-argument constructor leaves it null.
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql =  "CREATE TABLE " + constraint + "\"PROVINCE\" (" +
                "\"cityId\" INTEGER NOT NULL ," + // 0: cityId
                "\"regionId\" INTEGER PRIMARY KEY NOT NULL ," + // 1: regionId
                "\"cityName\" TEXT," + // 2: cityName
                "\"parentId\" INTEGER NOT NULL ," + // 3: parentId
                "\"timestamp\" INTEGER NOT NULL );"; // 4: timestamp
        // An Android SQLiteDatabase goes through NBSSQLiteInstrumentation.execSQL; any other
        // Database implementation executes the SQL itself.
        if (!((Object) db instanceof SQLiteDatabase)) db.execSQL(sql);
        else NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails; dropAllTables passes true
        // on the upgrade path.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE\"";
        if (!((Object) db instanceof SQLiteDatabase)) db.execSQL(sql);
        else NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Province entity) {
        // Needed because the statement is reused: a null cityName is skipped at index 3 and must
        // not inherit the value bound for the previous entity.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getCityId());
        stmt.bindLong(2, entity.getRegionId());
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
        stmt.bindLong(4, entity.getParentId());
        stmt.bindLong(5, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Province entity) {
        // Binds exactly as the overload above, for a raw SQLiteStatement; if a column is added,
        // both overloads must change together.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getCityId());
        stmt.bindLong(2, entity.getRegionId());
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(3, cityName);
        }
        stmt.bindLong(4, entity.getParentId());
        stmt.bindLong(5, entity.getTimestamp());
    }

    @Override
    protected final void attachEntity(Province entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is regionId at position 1, so for a row read from offset 3 the key is in
        // cursor column 4.
        return cursor.getLong(offset + 1);
    }

    /** @inheritdoc */
    @Override    
    public Province readEntity(Cursor cursor, int offset) {
        // Column 2 is checked with isNull because cityName is the only column created without NOT
        // NULL.
        Province entity = new Province( //
            cursor.getLong(offset + 0), // cityId
            cursor.getLong(offset + 1), // regionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityName
            cursor.getLong(offset + 3), // parentId
            cursor.getLong(offset + 4) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Province entity, int offset) {
        entity.setCityId(cursor.getLong(offset + 0));
        entity.setRegionId(cursor.getLong(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.getLong(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Province entity, long rowId) {
        // regionId is the SQLite rowid alias, so the insert's row id is the key and becomes the
        // entity's regionId.
        entity.setRegionId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Province entity) {
        if(entity != null) {
            return entity.getRegionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Province entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");    
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Each ordinal must match both the CREATE TABLE order and the offsets used by readEntity;
     * regionId is the only primary key property.
     */
    public static class Properties {
        public final static Property cityId = new Property(0, long.class, "cityId", false, "cityId");
        public final static Property regionId = new Property(1, long.class, "regionId", true, "regionId");
        public final static Property cityName = new Property(2, String.class, "cityName", false, "cityName");
        public final static Property parentId = new Property(3, long.class, "parentId", false, "parentId");
        public final static Property timestamp = new Property(4, long.class, "timestamp", false, "timestamp");
    }
}
