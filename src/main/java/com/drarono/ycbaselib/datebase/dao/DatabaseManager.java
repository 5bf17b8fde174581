package com.drarono.ycbaselib.datebase.dao;

import android.content.ContentValues;

import com.drarono.ycbaselib.datebase.model.CachedModel;
import com.drarono.ycbaselib.datebase.model.CheyouPublishModelDB;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The posts being published and the drafts kept on the device (table cheyou_publish_list).
 * Rows are read as CheyouPublishModelDB and handed out as the model class the app uses (the one
 * given to queryAll and the like, or last inserted).
 */
public class DatabaseManager extends BaseDao<CheyouPublishModelDB> {

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private volatile Class<? extends CheyouPublishModelDB> appModelClass = CheyouPublishModelDB.class;

    private DatabaseManager() {
        super(CheyouPublishModelDB.class);
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    /** Opens the database now. */
    public void init() {
        db();
    }

    /** Reopens the database, so the next reads see other writers' changes. */
    public void refresh() {
        db();
    }

    // ------------------------------------------------------------------ writing

    /** Adds the post and returns its row id. */
    public long insert(CheyouPublishModelDB model) {
        appModelClass = model.getClass();
        long id = insertRow(model);
        if (id >= 0) {
            model.setId(String.valueOf(id));
        }
        return id;
    }

    /** Writes the post over its row (by row id). */
    public int update(CheyouPublishModelDB model) {
        return updateRows(model.getContentValues(), CachedModel.ID + "=?", model.getId());
    }

    public int update(String table, ContentValues values, String where, String[] args) {
        return db().update(table, values, where, args);
    }

    public void deleteById(String id) {
        deleteRows(CachedModel.ID + "=?", id);
    }

    public void deleteDraft(long createDraftTime) {
        deleteRows(CheyouPublishModelDB.CREATE_DRAFT_TIME + "=?", String.valueOf(createDraftTime));
    }

    /** Drops the posts that have been published. */
    public void clearCache() {
        deleteRows(CheyouPublishModelDB.STATE + "=?", String.valueOf(CheyouPublishModelDB.STATE_SUCCESS));
    }

    // ------------------------------------------------------------------ reading

    public <T extends CheyouPublishModelDB> List<T> queryAll(Class<T> cls) {
        return convert(queryRows(null, null, CachedModelColumns.ROW_ORDER_DESC, null), cls);
    }

    public <T extends CheyouPublishModelDB> List<T> queryByTopicId(int topicId, Class<T> cls) {
        return convert(queryRows(CheyouPublishModelDB.TOPICID + "=?", new String[]{String.valueOf(topicId)},
                CachedModelColumns.ROW_ORDER_DESC, null), cls);
    }

    public <T extends CheyouPublishModelDB> List<T> queryByForumId(int forumId, Class<T> cls) {
        String id = String.valueOf(forumId);
        return convert(queryRows(CheyouPublishModelDB.FORUMID_1 + "=? OR " + CheyouPublishModelDB.FORUMID_2 + "=?",
                new String[]{id, id}, CachedModelColumns.ROW_ORDER_DESC, null), cls);
    }

    /** The post with this row id, null when there is none. */
    public CheyouPublishModelDB query(String id) {
        CheyouPublishModelDB row = queryFirst(CachedModel.ID + "=?", id);
        return row == null ? null : as(row, appModelClass);
    }

    public CheyouPublishModelDB find(String id) {
        return query(id);
    }

    private <T extends CheyouPublishModelDB> List<T> convert(List<CheyouPublishModelDB> rows, Class<T> cls) {
        appModelClass = cls;
        List<T> list = new ArrayList<>();
        for (CheyouPublishModelDB row : rows) {
            list.add(as(row, cls));
        }
        return list;
    }

    /** The row as an object of cls (a subclass of the row model): the row's fields copied over. */
    @SuppressWarnings("unchecked")
    private static <T extends CheyouPublishModelDB> T as(CheyouPublishModelDB row, Class<T> cls) {
        if (cls.isInstance(row)) {
            return (T) row;
        }
        try {
            T target = cls.newInstance();
            for (Class<?> c = CheyouPublishModelDB.class; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(target, f.get(row));
                    }
                }
            }
            return target;
        } catch (Exception e) {
            throw new IllegalStateException("cannot make " + cls.getName(), e);
        }
    }
}
