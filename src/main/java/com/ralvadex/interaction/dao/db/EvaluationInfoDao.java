package com.ralvadex.interaction.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import presenter.EvaluationInfo;

/**
 * greenDAO DAO for EvaluationInfo, keyed by id; mapping is by position, as in AnswerInfoDao.
 */
@NBSInstrumented
public class EvaluationInfoDao extends AbstractDao<EvaluationInfo, Long> {

    public static final String TABLENAME = "EvaluationInfo";

    /**
     * Properties of entity EvaluationInfo.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property OrderId = new Property(1, String.class, "orderId", false, "orderId");
        public final static Property BrandName = new Property(2, String.class, "brandName", false, "brandName");
        public final static Property CategoryName = new Property(3, String.class, "categoryName", false, "categoryName");
        public final static Property BrandId = new Property(4, String.class, "brandId", false, "brandId");
        public final static Property SortKey = new Property(5, Integer.class, "sortKey", false, "sortKey");
        public final static Property DefaultSort = new Property(6, Integer.class, "defaultSort", false, "defaultSort");
    }

    public EvaluationInfoDao(DaoConfig config) {
        super(config);
    }

    public EvaluationInfoDao(DaoConfig config, InteractionSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"EvaluationInfo\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"orderId\" TEXT," + // 1: orderId
                "\"brandName\" TEXT," + // 2: brandName
                "\"categoryName\" TEXT," + // 3: categoryName
                "\"brandId\" TEXT," + // 4: brandId
                "\"sortKey\" INTEGER," + // 5: sortKey
                "\"defaultSort\" INTEGER);";  // 6: defaultSort
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EvaluationInfo\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EvaluationInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(3, brandName);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(5, brandId);
        }
 
        Integer sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(6, sortKey);
        }
 
        Integer defaultSort = entity.getDefaultSort();
        if (defaultSort != null) {
            stmt.bindLong(7, defaultSort);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EvaluationInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(2, orderId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(3, brandName);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(4, categoryName);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(5, brandId);
        }
 
        Integer sortKey = entity.getSortKey();
        if (sortKey != null) {
            stmt.bindLong(6, sortKey);
        }
 
        Integer defaultSort = entity.getDefaultSort();
        if (defaultSort != null) {
            stmt.bindLong(7, defaultSort);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EvaluationInfo readEntity(Cursor cursor, int offset) {
        EvaluationInfo entity = new EvaluationInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brandName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoryName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brandId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sortKey
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // defaultSort
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EvaluationInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSortKey(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDefaultSort(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(EvaluationInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EvaluationInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EvaluationInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
