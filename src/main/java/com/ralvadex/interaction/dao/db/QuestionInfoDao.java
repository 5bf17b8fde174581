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

import presenter.ReviewInfo;

/**
 * greenDAO DAO for the question rows (entity ReviewInfo), keyed by id; replies and author are not stored.
 */
@NBSInstrumented
public class QuestionInfoDao extends AbstractDao<ReviewInfo, Long> {

    public static final String TABLENAME = "QuestionInfo";

    /**
     * Properties of entity ReviewInfo.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Title = new Property(1, String.class, "title", false, "title");
        public final static Property Content = new Property(2, String.class, "content", false, "content");
        public final static Property Score = new Property(3, Integer.class, "score", false, "score");
        public final static Property UserName = new Property(4, String.class, "userName", false, "userName");
        public final static Property UserAvatar = new Property(5, String.class, "userAvatar", false, "userAvatar");
        public final static Property Liked = new Property(6, boolean.class, "liked", false, "liked");
        public final static Property ReplyCount = new Property(7, Integer.class, "replyCount", false, "replyCount");
        public final static Property Top = new Property(8, boolean.class, "top", false, "top");
        public final static Property Essence = new Property(9, boolean.class, "essence", false, "essence");
        public final static Property Anonymous = new Property(10, boolean.class, "anonymous", false, "anonymous");
        public final static Property CreateTime = new Property(11, String.class, "createTime", false, "createTime");
        public final static Property UpdateTime = new Property(12, String.class, "updateTime", false, "updateTime");
        public final static Property Status = new Property(13, Integer.class, "status", false, "status");
        public final static Property City = new Property(14, String.class, "city", false, "city");
        public final static Property CarSeries = new Property(15, String.class, "carSeries", false, "carSeries");
        public final static Property ImageUrl = new Property(16, String.class, "imageUrl", false, "imageUrl");
        public final static Property Timestamp = new Property(17, Long.class, "timestamp", false, "timestamp");
        public final static Property Source = new Property(18, String.class, "source", false, "source");
        public final static Property Url = new Property(19, String.class, "url", false, "url");
        public final static Property Tag = new Property(20, String.class, "tag", false, "tag");
    }

    public QuestionInfoDao(DaoConfig config) {
        super(config);
    }

    public QuestionInfoDao(DaoConfig config, InteractionSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"QuestionInfo\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"title\" TEXT," + // 1: title
                "\"content\" TEXT," + // 2: content
                "\"score\" INTEGER," + // 3: score
                "\"userName\" TEXT," + // 4: userName
                "\"userAvatar\" TEXT," + // 5: userAvatar
                "\"liked\" INTEGER NOT NULL," + // 6: liked
                "\"replyCount\" INTEGER," + // 7: replyCount
                "\"top\" INTEGER NOT NULL," + // 8: top
                "\"essence\" INTEGER NOT NULL," + // 9: essence
                "\"anonymous\" INTEGER NOT NULL," + // 10: anonymous
                "\"createTime\" TEXT," + // 11: createTime
                "\"updateTime\" TEXT," + // 12: updateTime
                "\"status\" INTEGER," + // 13: status
                "\"city\" TEXT," + // 14: city
                "\"carSeries\" TEXT," + // 15: carSeries
                "\"imageUrl\" TEXT," + // 16: imageUrl
                "\"timestamp\" INTEGER," + // 17: timestamp
                "\"source\" TEXT," + // 18: source
                "\"url\" TEXT," + // 19: url
                "\"tag\" TEXT);";  // 20: tag
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QuestionInfo\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReviewInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(4, score);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(6, userAvatar);
        }
        stmt.bindLong(7, entity.isLiked() ? 1L: 0L);
 
        Integer replyCount = entity.getReplyCount();
        if (replyCount != null) {
            stmt.bindLong(8, replyCount);
        }
        stmt.bindLong(9, entity.isTop() ? 1L: 0L);
        stmt.bindLong(10, entity.isEssence() ? 1L: 0L);
        stmt.bindLong(11, entity.isAnonymous() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
 
        String carSeries = entity.getCarSeries();
        if (carSeries != null) {
            stmt.bindString(16, carSeries);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(17, imageUrl);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(18, timestamp);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(19, source);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(20, url);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(21, tag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReviewInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        Integer score = entity.getScore();
        if (score != null) {
            stmt.bindLong(4, score);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(6, userAvatar);
        }
        stmt.bindLong(7, entity.isLiked() ? 1L: 0L);
 
        Integer replyCount = entity.getReplyCount();
        if (replyCount != null) {
            stmt.bindLong(8, replyCount);
        }
        stmt.bindLong(9, entity.isTop() ? 1L: 0L);
        stmt.bindLong(10, entity.isEssence() ? 1L: 0L);
        stmt.bindLong(11, entity.isAnonymous() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(12, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(13, updateTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }
 
        String carSeries = entity.getCarSeries();
        if (carSeries != null) {
            stmt.bindString(16, carSeries);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(17, imageUrl);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(18, timestamp);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(19, source);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(20, url);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(21, tag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReviewInfo readEntity(Cursor cursor, int offset) {
        ReviewInfo entity = new ReviewInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReviewInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScore(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLiked(cursor.getShort(offset + 6) != 0);
        entity.setReplyCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setTop(cursor.getShort(offset + 8) != 0);
        entity.setEssence(cursor.getShort(offset + 9) != 0);
        entity.setAnonymous(cursor.getShort(offset + 10) != 0);
        entity.setCreateTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCarSeries(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setImageUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTimestamp(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setSource(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTag(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }

    @Override
    protected final Long updateKeyAfterInsert(ReviewInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReviewInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReviewInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
