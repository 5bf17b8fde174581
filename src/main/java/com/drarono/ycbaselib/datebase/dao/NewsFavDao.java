package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.NewsFav;

import java.util.List;

/**
 * The favourite articles with their content, kept on the device (table newsfav). A row's status
 * is ADD ("1") or DELETE ("0"), and isSync says whether the server knows the change ("1") or not
 * ("0"); rows marked DELETE stay until the removal is synced.
 */
public class NewsFavDao extends BaseDao<NewsFav> {

    public static final int PAGE_SIZE = 20;
    private static final String SYNCED = "1";
    private static final String NOT_SYNCED = "0";
    private static final String WHERE_ITEM = NewsFav.NEWSID + "=? AND " + NewsFav.TYPE + "=?";

    private static final NewsFavDao INSTANCE = new NewsFavDao();

    private NewsFavDao() {
        super(NewsFav.class);
    }

    public static NewsFavDao getInstance() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------ writing

    /** Adds or replaces the article's row as a favourite with the sync state given. */
    public synchronized void save(NewsFav fav, String isSync) {
        if (fav == null) {
            return;
        }
        deleteRows(WHERE_ITEM, fav.newsId, fav.type);
        fav.status = NewsFav.ADD;
        fav.isSync = isSync;
        insertRow(fav);
    }

    public void insert(NewsFav fav, String isSync) {
        save(fav, isSync);
    }

    public void add(NewsFav fav, String isSync) {
        save(fav, isSync);
    }

    /** Adds the articles with the status and sync state given. */
    public synchronized void saveList(List<NewsFav> favs, String status, String isSync) {
        if (favs == null) {
            return;
        }
        for (NewsFav fav : favs) {
            deleteRows(WHERE_ITEM, fav.newsId, fav.type);
            fav.status = status;
            fav.isSync = isSync;
            insertRow(fav);
        }
    }

    /** A favourite removed on the device, not yet synced. */
    public void markDeleted(String newsId, String type) {
        updateRows(values(NewsFav.STATUS, NewsFav.DELETE, NewsFav.ISSYNC, NOT_SYNCED), WHERE_ITEM, newsId, type);
    }

    public void markRemoving(String newsId, String type) {
        markDeleted(newsId, type);
    }

    public void prepareRemove(String newsId, String type) {
        markDeleted(newsId, type);
    }

    public void markCancelPending(String newsId, String type) {
        markDeleted(newsId, type);
    }

    public void markPendingDelete(String newsId, String type) {
        markDeleted(newsId, type);
    }

    public void logicDelete(String newsId, String type) {
        markDeleted(newsId, type);
    }

    /** The server has the row's change. */
    public void markSynced(String newsId, String type) {
        updateRows(values(NewsFav.ISSYNC, SYNCED), WHERE_ITEM, newsId, type);
    }

    public void confirmAdd(String newsId, String type) {
        markSynced(newsId, type);
    }

    public void update(String newsId, String type) {
        markSynced(newsId, type);
    }

    /** Removes the row itself. */
    public void delete(String newsId, String type) {
        deleteRows(WHERE_ITEM, newsId, type);
    }

    public void remove(String newsId, String type) {
        delete(newsId, type);
    }

    public void deleteFav(String newsId, String type) {
        delete(newsId, type);
    }

    public void removeFavLocal(String newsId, String type) {
        delete(newsId, type);
    }

    /** Drops the removals the server already has. */
    public void clearCache() {
        deleteRows(NewsFav.STATUS + "=? AND " + NewsFav.ISSYNC + "=?", NewsFav.DELETE, SYNCED);
    }

    /** Removes every row (before the server's list is saved again). */
    public void reset() {
        deleteAllRows();
    }

    // ------------------------------------------------------------------ reading

    /** Null when the article is not kept. */
    public NewsFav getFav(String newsId, String type) {
        return queryFirst(WHERE_ITEM, newsId, type);
    }

    /** Page (from 1) of PAGE_SIZE articles, newest first; onlyKept leaves out removed ones. */
    public List<NewsFav> loadLocalPage(boolean onlyKept, int page) {
        return queryRows(onlyKept ? NewsFav.STATUS + "='" + NewsFav.ADD + "'" : null, null,
                NewsFav.TIME_STAMP + " DESC", (Math.max(page, 1) - 1) * PAGE_SIZE + "," + PAGE_SIZE);
    }
}
