/*
 * Maps City objects to rows of the CITY table and back for greenDAO. The five columns keep a fixed
 * order (cityId, regionId, cityName, parentId, timestamp), and the statement binders, cursor
 * readers and Properties indexes all depend on it; regionId is the primary key. The session passed
 * to the constructor is attached to every entity the base DAO tracks. queryByParentId builds one
 * parameterised query lazily and reuses it on each thread.
 */
package com.ralvadex.libcommon.address.db;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.query.Query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ralvadex.libcommon.address.beans.City;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

import org.greenrobot.greendao.Property;

@NBSInstrumented
public class CityDao extends org.greenrobot.greendao.AbstractDao<City, Long> {

    public static final String TABLENAME = "CITY";

    /**
     * Null when the DAO is built with the config-only constructor, in which case attachEntity
     * hands entities a null session.
     */
    private AddressDaoSession daoSession;

    public CityDao(DaoConfig config) {
        super(config);
    }
    
    public CityDao(DaoConfig config, AddressDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql =  "CREATE TABLE " + constraint + "\"CITY\" (" +
                "\"cityId\" INTEGER NOT NULL ," + // 0: cityId
                "\"regionId\" INTEGER PRIMARY KEY NOT NULL ," + // 1: regionId
                "\"cityName\" TEXT," + // 2: cityName
                "\"parentId\" INTEGER NOT NULL ," + // 3: parentId
                "\"timestamp\" INTEGER NOT NULL );"; // 4: timestamp
        // The SQL goes through NBSSQLiteInstrumentation.execSQL only when the object is an Android
        // SQLiteDatabase; any other Database implementation runs it directly.
        if (!((Object) db instanceof SQLiteDatabase)) db.execSQL(sql);
        else NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        if (!((Object) db instanceof SQLiteDatabase)) db.execSQL(sql);
        else NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, City entity) {
        // Statements are reused across inserts, so clearing first makes a null cityName leave
        // index 3 as SQL NULL instead of the previous entity's name.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so column 0 (cityId) goes to index 1 and regionId to index 2.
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
    protected final void bindValues(SQLiteStatement stmt, City entity) {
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
    protected final void attachEntity(City entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // regionId sits at column 1 and is the key; with offset 0 the key comes from cursor column
        // 1, and with offset 5 (a row preceded by five other columns) it comes from column 6.
        return cursor.getLong(offset + 1);
    }

    /** @inheritdoc */
    @Override    
    public City readEntity(Cursor cursor, int offset) {
        City entity = new City( //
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
    public void readEntity(Cursor cursor, City entity, int offset) {
        entity.setCityId(cursor.getLong(offset + 0));
        entity.setRegionId(cursor.getLong(offset + 1));
        entity.setCityName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.getLong(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(City entity, long rowId) {
        // regionId is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the row
        // id returned by the insert is the key value and is copied back into the entity.
        entity.setRegionId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(City entity) {
        if(entity != null) {
            return entity.getRegionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(City entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");    
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
 	private Query<City> parentQuery;

    /** Returns the cities whose parentId equals the given id. */
    public List<City> queryByParentId(long parentId) {
 		synchronized (this) {
 			// The check runs under the DAO's lock, so concurrent first calls build only one query.
 			if (parentQuery == null) {
 				QueryBuilder<City> queryBuilder = queryBuilder();
 				// eq(null) only creates the placeholder; each call supplies the real value through
 				// setParameter at index 0.
 				queryBuilder.where(Properties.parentId.eq(null));
 				parentQuery = queryBuilder.build();
 			}
 		}
 		// forCurrentThread gives this thread its own copy, so setting the parameter here does not
 		// race with other threads using the same query.
 		Query<City> query = parentQuery.forCurrentThread();
 		query.setParameter(0, parentId);
 		return query.list();
 	}
 
    /**
     * The first argument of each Property is its column ordinal and must match the CREATE TABLE
     * order and the readEntity offsets; only regionId is flagged as the primary key.
     */
    public static class Properties {
        public final static Property cityId = new Property(0, long.class, "cityId", false, "cityId");
        public final static Property regionId = new Property(1, long.class, "regionId", true, "regionId");
        public final static Property cityName = new Property(2, String.class, "cityName", false, "cityName");
        public final static Property parentId = new Property(3, long.class, "parentId", false, "parentId");
        public final static Property timestamp = new Property(4, long.class, "timestamp", false, "timestamp");
    }
}
