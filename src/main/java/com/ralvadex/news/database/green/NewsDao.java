package com.ralvadex.news.database.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.ralvadex.news.model.News;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The offline copy of the news feeds (table NEWS): each item by its id, with the columns the
 * feeds query by (type, tab, creation time) and the whole item as JSON.
 */
public class NewsDao extends AbstractDao<News, String> {

    public static final String TABLENAME = "NEWS";
    private static final Gson GSON = new Gson();

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property TabId = new Property(2, String.class, "tabId", false, "TAB_ID");
        public final static Property DataCreateTime = new Property(3, long.class, "dataCreateTime", false, "DATA_CREATE_TIME");
        public final static Property Json = new Property(4, String.class, "json", false, "JSON");
    }

    public NewsDao(DaoConfig config) {
        super(config);
    }

    public NewsDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"TAB_ID\" TEXT," +
                "\"DATA_CREATE_TIME\" INTEGER NOT NULL ," +
                "\"JSON\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, News entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.id);
        stmt.bindLong(2, entity.type);
        if (entity.tabId != null) {
            stmt.bindString(3, entity.tabId);
        }
        stmt.bindLong(4, entity.dataCreateTime);
        stmt.bindString(5, GSON.toJson(entity));
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, News entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.id);
        stmt.bindLong(2, entity.type);
        if (entity.tabId != null) {
            stmt.bindString(3, entity.tabId);
        }
        stmt.bindLong(4, entity.dataCreateTime);
        stmt.bindString(5, GSON.toJson(entity));
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public News readEntity(Cursor cursor, int offset) {
        String json = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        News news = json == null ? null : GSON.fromJson(json, News.class);
        if (news == null) {
            news = GSON.fromJson("{}", News.class);
            news.id = cursor.getString(offset);
            news.type = cursor.getInt(offset + 1);
            news.tabId = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
            news.dataCreateTime = cursor.getLong(offset + 3);
        }
        return news;
    }

    @Override
    public void readEntity(Cursor cursor, News entity, int offset) {
        copyFields(readEntity(cursor, offset), entity);
    }

    private static void copyFields(News from, News to) {
        for (Class<?> c = News.class; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || Modifier.isFinal(m) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                try {
                    f.set(to, f.get(from));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    protected final String updateKeyAfterInsert(News entity, long rowId) {
        return entity.id;
    }

    @Override
    public String getKey(News entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    public boolean hasKey(News entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
