package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.NewsFavId;

import java.util.List;

/**
 * The article favourites kept on the device (table newsfavid). A row's status is ADD ("1") or
 * DELETE ("0"), and isSync says whether the server knows the change ("1") or not ("0"); rows
 * marked DELETE stay until the removal is synced.
 */
public class ArticleFavDao extends BaseDao<NewsFavId> {

    private static final String SYNCED = "1";
    private static final String NOT_SYNCED = "0";
    private static final String WHERE_ITEM = NewsFavId.NEWSID + "=? AND " + NewsFavId.NEWSTYPE + "=?";

    private static final ArticleFavDao INSTANCE = new ArticleFavDao();

    private ArticleFavDao() {
        super(NewsFavId.class);
    }

    public static ArticleFavDao getInstance() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------ writing

    /** Adds or replaces the row of this article. */
    public synchronized void insert(String newsId, String type, String status, String isSync) {
        deleteRows(WHERE_ITEM, newsId, type);
        insertRow(new NewsFavId(newsId, type, status, isSync));
    }

    public void add(String newsId, String type, String status, String isSync) {
        insert(newsId, type, status, isSync);
    }

    public void addFavWithStatus(String newsId, String type, String status, String isSync) {
        insert(newsId, type, status, isSync);
    }

    /** A favourite added on the device, not yet synced. */
    public void addFav(String newsId, String type) {
        insert(newsId, type, NewsFavId.ADD, NOT_SYNCED);
    }

    public void addFavLocal(String newsId, String type) {
        addFav(newsId, type);
    }

    public void markAdding(String newsId, String type) {
        addFav(newsId, type);
    }

    public void markAddPending(String newsId, String type) {
        addFav(newsId, type);
    }

    public void prepareAdd(String newsId, String type) {
        addFav(newsId, type);
    }

    public void markPendingAdd(String newsId, String type) {
        addFav(newsId, type);
    }

    /** A favourite removed on the device, not yet synced. */
    public void markDeleted(String newsId, String type) {
        insert(newsId, type, NewsFavId.DELETE, NOT_SYNCED);
    }

    public void markRemoving(String newsId, String type) {
        markDeleted(newsId, type);
    }

    public void markCancelPending(String newsId, String type) {
        markDeleted(newsId, type);
    }

    public void prepareRemove(String newsId, String type) {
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
        updateRows(values(NewsFavId.ISSYNC, SYNCED), WHERE_ITEM, newsId, type);
    }

    public void confirmAdd(String newsId, String type) {
        markSynced(newsId, type);
    }

    /** Removes the row itself. */
    public void delete(String newsId, String type) {
        deleteRows(WHERE_ITEM, newsId, type);
    }

    public void remove(String newsId, String type) {
        delete(newsId, type);
    }

    public void removeFav(String newsId, String type) {
        delete(newsId, type);
    }

    public void removeFavLocal(String newsId, String type) {
        delete(newsId, type);
    }

    public void deleteFav(String newsId, String type) {
        delete(newsId, type);
    }

    /** Replaces nothing: adds the server's favourites as synced rows. */
    public synchronized void insertAll(List<NewsFavId> favs) {
        if (favs == null) {
            return;
        }
        for (NewsFavId fav : favs) {
            insert(fav.newsId, fav.newsType, NewsFavId.ADD, SYNCED);
        }
    }

    public void saveFavIds(List<NewsFavId> favs) {
        insertAll(favs);
    }

    public void clear() {
        deleteAllRows();
    }

    public void clearAll() {
        deleteAllRows();
    }

    // ------------------------------------------------------------------ reading

    public boolean isFavorite(String newsId, String type) {
        return exists(WHERE_ITEM + " AND " + NewsFavId.STATUS + "=?", newsId, type, NewsFavId.ADD);
    }

    public boolean isFav(String newsId, String type) {
        return isFavorite(newsId, type);
    }

    public boolean isCollected(String newsId, String type) {
        return isFavorite(newsId, type);
    }

    /** The changes the server does not have yet. */
    public List<NewsFavId> getLocalFavs() {
        return queryRows(NewsFavId.ISSYNC + "=?", new String[]{NOT_SYNCED}, null, null);
    }

    /** All rows, newest first. */
    public List<NewsFavId> getFavIds() {
        return queryRows(null, null, NewsFavId.TIME_STAMP + " DESC", null);
    }
}
