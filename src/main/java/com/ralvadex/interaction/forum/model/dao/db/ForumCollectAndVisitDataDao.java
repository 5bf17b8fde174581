package com.ralvadex.interaction.forum.model.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralvadex.interaction.forum.model.dao.ForumCollectAndVisitData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "FORUM_COLLECT_AND_VISIT_DATA", keyed by the forum id.
 */
public class ForumCollectAndVisitDataDao extends AbstractDao<ForumCollectAndVisitData, Long> {

    public static final String TABLENAME = "FORUM_COLLECT_AND_VISIT_DATA";

    public static class Properties {
        public final static Property ForumId = new Property(0, long.class, "forumId", true, "_id");
        public final static Property ForumName = new Property(1, String.class, "forumName", false, "FORUM_NAME");
        public final static Property ForumImageUrl = new Property(2, String.class, "forumImageUrl", false, "FORUM_IMAGE_URL");
        public final static Property CollectState = new Property(3, int.class, "collectState", false, "COLLECT_STATE");
        public final static Property VisitState = new Property(4, int.class, "visitState", false, "VISIT_STATE");
        public final static Property UpdateDbTime = new Property(5, long.class, "updateDbTime", false, "UPDATE_DB_TIME");
    }

    public ForumCollectAndVisitDataDao(DaoConfig config) {
        super(config);
    }

    public ForumCollectAndVisitDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FORUM_COLLECT_AND_VISIT_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"FORUM_NAME\" TEXT," +
                "\"FORUM_IMAGE_URL\" TEXT," +
                "\"COLLECT_STATE\" INTEGER NOT NULL ," +
                "\"VISIT_STATE\" INTEGER NOT NULL ," +
                "\"UPDATE_DB_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORUM_COLLECT_AND_VISIT_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ForumCollectAndVisitData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.forumId);
        if (entity.forumName != null) {
            stmt.bindString(2, entity.forumName);
        }
        if (entity.forumImageUrl != null) {
            stmt.bindString(3, entity.forumImageUrl);
        }
        stmt.bindLong(4, entity.collectState);
        stmt.bindLong(5, entity.visitState);
        stmt.bindLong(6, entity.updateDbTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ForumCollectAndVisitData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.forumId);
        if (entity.forumName != null) {
            stmt.bindString(2, entity.forumName);
        }
        if (entity.forumImageUrl != null) {
            stmt.bindString(3, entity.forumImageUrl);
        }
        stmt.bindLong(4, entity.collectState);
        stmt.bindLong(5, entity.visitState);
        stmt.bindLong(6, entity.updateDbTime);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ForumCollectAndVisitData readEntity(Cursor cursor, int offset) {
        return new ForumCollectAndVisitData(
                cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getLong(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, ForumCollectAndVisitData entity, int offset) {
        entity.forumId = cursor.getLong(offset);
        entity.forumName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.forumImageUrl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.collectState = cursor.getInt(offset + 3);
        entity.visitState = cursor.getInt(offset + 4);
        entity.updateDbTime = cursor.getLong(offset + 5);
    }

    @Override
    protected final Long updateKeyAfterInsert(ForumCollectAndVisitData entity, long rowId) {
        entity.forumId = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ForumCollectAndVisitData entity) {
        return entity == null ? null : entity.forumId;
    }

    @Override
    public boolean hasKey(ForumCollectAndVisitData entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
