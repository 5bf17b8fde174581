package com.drarono.ycbaselib.datebase.dao;

import android.text.TextUtils;

import com.drarono.ycbaselib.datebase.model.FavState;

import java.util.HashSet;

/**
 * The news items the user has read (table favstate), by id and type, so that lists can show
 * them as read. The source tells which list the item was opened from.
 */
public class FavStateDbManager extends BaseDao<FavState> {

    private static final String WHERE_ITEM = FavState.NEWSID + "=? AND " + FavState.TYPE + "=?";

    private static final FavStateDbManager INSTANCE = new FavStateDbManager();

    private FavStateDbManager() {
        super(FavState.class);
    }

    public static FavStateDbManager getInstance() {
        return INSTANCE;
    }

    /** Marks the item read; true when it was not read before. */
    public synchronized boolean insertState(String newsId, String type, String source) {
        if (TextUtils.isEmpty(newsId) || exists(WHERE_ITEM, newsId, String.valueOf(type))) {
            return false;
        }
        FavState state = new FavState();
        state.newsId = newsId;
        state.type = String.valueOf(type);
        state.source = source;
        insertRow(state);
        return true;
    }

    public void save(String newsId, String type, String source) {
        insertState(newsId, type, source);
    }

    /** Marks the item read, the source it was last opened from replacing the earlier one. */
    public synchronized void updateState(String newsId, String type, String source) {
        if (!insertState(newsId, type, source)) {
            updateRows(values(FavState.SOURCE, source), WHERE_ITEM, newsId, String.valueOf(type));
        }
    }

    public HashSet<FavStateItem> getAllItems() {
        HashSet<FavStateItem> items = new HashSet<>();
        for (FavState state : queryRows(null, null, null, null)) {
            items.add(new FavStateItem(state.newsId, state.type));
        }
        return items;
    }

    /** A read item: equal when id and type are. */
    public static class FavStateItem {
        public final String newsId;
        public final String type;

        public FavStateItem(String newsId, String type) {
            this.newsId = newsId;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof FavStateItem)) {
                return false;
            }
            FavStateItem other = (FavStateItem) o;
            return TextUtils.equals(newsId, other.newsId) && TextUtils.equals(type, other.type);
        }

        @Override
        public int hashCode() {
            return (newsId == null ? 0 : newsId.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
        }
    }
}
