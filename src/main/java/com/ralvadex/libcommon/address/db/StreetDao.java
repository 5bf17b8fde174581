package com.ralvadex.libcommon.address.db;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.query.Query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ralvadex.libcommon.address.beans.Street;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * Maps Street objects to the STREET table, which has the same five-column layout as CITY.
 * regionId is the primary key.
 */
@NBSInstrumented
public class StreetDao extends org.greenrobot.greendao.AbstractDao<Street, Long> {

    public static final String TABLENAME = "STREET";

    private AddressDaoSession daoSession;

    public StreetDao(DaoConfig config) {
        super(config);
    }
    
    public StreetDao(DaoConfig config, AddressDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order fixes the bind indices (1 to 5) and the cursor offsets (0 to 4) below,
        // so any change to this list must be mirrored in both.
        String sql =  "CREATE TABLE " + constraint + "\"STREET\" (" +
                "\"cityId\" INTEGER NOT NULL ," + // 0: cityId
                "\"regionId\" INTEGER PRIMARY KEY NOT NULL ," + // 1: regionId
                "\"cityName\" TEXT," + // 2: cityName
                "\"parentId\" INTEGER NOT NULL ," + // 3: parentId
                "\"timestamp\" INTEGER NOT NULL );"; // 4: timestamp
        // A plain SQLiteDatabase is routed through the instrumentation wrapper; other wrappers
        // execute the SQL directly.
        if (!((Object) db instanceof SQLiteDatabase)) db.execSQL(sql);
        else NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STREET\"";
        if (!((Object) db instanceof SQLiteDatabase)) db.execSQL(sql);
        else NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Street entity) {
        // cityName is bound only when non-null. Clearing all bindings first makes a null name
        // store NULL rather than whatever a reused statement held from the last row.
        stmt.clearBindings();
 
        // 1-based indices in table order: cityId 1, regionId 2, cityName 3, parentId 4, timestamp
        // 5.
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
    protected final void bindValues(SQLiteStatement stmt, Street entity) {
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
    protected final void attachEntity(Street entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits one column after the entity's start. Offset 0 reads column 1; offset 5 in a
        // joined cursor reads column 6.
        return cursor.getLong(offset + 1);
    }

    /** @inheritdoc */
    @Override    
    public Street readEntity(Cursor cursor, int offset) {
        Street entity = new Street( //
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
    public void readEntity(Cursor cursor, Street entity, int offset) {
        entity.setCityId(cursor.getLong(offset + 0));
        entity.setRegionId(cursor.getLong(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.getLong(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Street entity, long rowId) {
        // As an INTEGER PRIMARY KEY column, regionId is the SQLite rowid, so the inserted row id
        // becomes the entity's regionId.
        entity.setRegionId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Street entity) {
        if(entity != null) {
            return entity.getRegionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Street entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");    
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
 	private Query<Street> parentQuery;

    /** Returns the streets whose parentId equals the given id. */
    public List<Street> queryByParentId(long parentId) {
 		// The parent query is built lazily and only once. Synchronizing keeps concurrent first
 		// calls from each building one.
 		synchronized (this) {
 			if (parentQuery == null) {
 				QueryBuilder<Street> queryBuilder = queryBuilder();
 				// The null value is a placeholder for parameter 0, set per call.
 				queryBuilder.where(Properties.parentId.eq(null));
 				parentQuery = queryBuilder.build();
 			}
 		}
 		// Each thread gets its own copy of the query, so the parameter set next stays local to
 		// this call's thread.
 		Query<Street> query = parentQuery.forCurrentThread();
 		query.setParameter(0, parentId);
 		return query.list();
 	}
 
    /**
     * Ordinals 0 to 4 equal the cursor offsets used in readEntity. Only regionId is marked as the
     * primary key.
     */
    public static class Properties {
        public final static Property cityId = new Property(0, long.class, "cityId", false, "cityId");
        public final static Property regionId = new Property(1, long.class, "regionId", true, "regionId");
        public final static Property cityName = new Property(2, String.class, "cityName", false, "cityName");
        public final static Property parentId = new Property(3, long.class, "parentId", false, "parentId");
        public final static Property timestamp = new Property(4, long.class, "timestamp", false, "timestamp");
    }
}
