package com.ralvadex.personalcenter.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvadex.personalcenter.model.DraftBoxInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * greenDAO access to the draft box table DRAFT_BOX_INFO.
 */
public class DraftBoxInfoDao extends AbstractDao<DraftBoxInfo, Long> {

    public static final String TABLENAME = "DRAFT_BOX_INFO";

    public static class Properties {
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property TYPE = new Property(1, String.class, "type", false, "TYPE");
        public final static Property TITLE = new Property(2, String.class, "title", false, "TITLE");
        public final static Property IMAGE_URL = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property CONTENT = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property AMOUNT = new Property(5, int.class, "amount", false, "AMOUNT");
        public final static Property DATE = new Property(6, Date.class, "date", false, "DATE");
        public final static Property JSON_STRING_DATA = new Property(7, String.class, "jsonStringData", false, "JSON_STRING_DATA");
        public final static Property TYPE_ID = new Property(8, String.class, "typeId", false, "TYPE_ID");
    }

    public DraftBoxInfoDao(DaoConfig config) {
        super(config);
    }

    public DraftBoxInfoDao(DaoConfig config, DraftBoxSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRAFT_BOX_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TYPE\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"IMAGE_URL\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"AMOUNT\" INTEGER NOT NULL ," +
                "\"DATE\" INTEGER," +
                "\"JSON_STRING_DATA\" TEXT," +
                "\"TYPE_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRAFT_BOX_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DraftBoxInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getType());
        bindString(stmt, 3, entity.getTitle());
        bindString(stmt, 4, entity.getImageUrl());
        bindString(stmt, 5, entity.getContent());
        stmt.bindLong(6, entity.getAmount());
        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
        bindString(stmt, 8, entity.getJsonStringData());
        bindString(stmt, 9, entity.getTypeId());
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DraftBoxInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        if (entity.getType() != null) {
            stmt.bindString(2, entity.getType());
        }
        if (entity.getTitle() != null) {
            stmt.bindString(3, entity.getTitle());
        }
        if (entity.getImageUrl() != null) {
            stmt.bindString(4, entity.getImageUrl());
        }
        if (entity.getContent() != null) {
            stmt.bindString(5, entity.getContent());
        }
        stmt.bindLong(6, entity.getAmount());
        if (entity.getDate() != null) {
            stmt.bindLong(7, entity.getDate().getTime());
        }
        if (entity.getJsonStringData() != null) {
            stmt.bindString(8, entity.getJsonStringData());
        }
        if (entity.getTypeId() != null) {
            stmt.bindString(9, entity.getTypeId());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DraftBoxInfo readEntity(Cursor cursor, int offset) {
        DraftBoxInfo entity = new DraftBoxInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DraftBoxInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAmount(cursor.getInt(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setJsonStringData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTypeId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(DraftBoxInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DraftBoxInfo entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(DraftBoxInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
