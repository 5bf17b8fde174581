package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.CachedModel;
import com.drarono.ycbaselib.datebase.model.UsedCarFav;
import com.drarono.ycbaselib.datebase.model.UsedCarFavId;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite used cars kept on the device (table used_car_fav). Removed cars stay, marked
 * deleted, until the removal is synced.
 */
public class UsedCarFavDao extends BaseDao<UsedCarFav> {

    public static final int PAGE_SIZE = 20;
    private static final String WHERE_ID = UsedCarFav.UCAR_ID + "=?";
    private static final String NOT_DELETED = UsedCarFav.DELETED + "=" + UsedCarFav.DELETED_NO;

    private static final UsedCarFavDao INSTANCE = new UsedCarFavDao();

    private UsedCarFavDao() {
        super(UsedCarFav.class);
    }

    public static UsedCarFavDao getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the car's row with the sync state given (UsedCarFav.SYNC_YES / SYNC_NO). */
    public synchronized void save(UsedCarFav fav, int sync) {
        deleteRows(WHERE_ID, fav.ucarId);
        fav.sync = sync;
        fav.deleted = UsedCarFav.DELETED_NO;
        insertRow(fav);
    }

    /** Adds the server's favourites (UsedCarFav or UsedCarFavId items) as synced rows. */
    public synchronized void insertAll(List<? extends CachedModel> favs) {
        if (favs == null) {
            return;
        }
        for (CachedModel item : favs) {
            UsedCarFav fav;
            if (item instanceof UsedCarFav) {
                fav = (UsedCarFav) item;
            } else if (item instanceof UsedCarFavId) {
                fav = new UsedCarFav();
                fav.ucarId = ((UsedCarFavId) item).carId;
                fav.KeepTime = ((UsedCarFavId) item).keepTime;
            } else {
                continue;
            }
            save(fav, UsedCarFav.SYNC_YES);
        }
    }

    public void markSynced(String ucarId) {
        updateRows(values(UsedCarFav.SYNC, UsedCarFav.SYNC_YES), WHERE_ID, ucarId);
    }

    /** Removed on the device, not yet synced. */
    public void markDeleted(String ucarId) {
        updateRows(values(UsedCarFav.DELETED, UsedCarFav.DELETED_YES, UsedCarFav.SYNC, UsedCarFav.SYNC_NO), WHERE_ID, ucarId);
    }

    public void delete(String ucarId) {
        deleteRows(WHERE_ID, ucarId);
    }

    /** Drops the removals the server already has. */
    public void cleanUp() {
        deleteRows(UsedCarFav.DELETED + "=? AND " + UsedCarFav.SYNC + "=?",
                String.valueOf(UsedCarFav.DELETED_YES), String.valueOf(UsedCarFav.SYNC_YES));
    }

    public void deleteAll() {
        deleteAllRows();
    }

    public void clear() {
        deleteAllRows();
    }

    public boolean isFavorite(String ucarId) {
        return exists(WHERE_ID + " AND " + NOT_DELETED, ucarId);
    }

    /** Null when the car is not kept. */
    public UsedCarFav queryById(String ucarId) {
        return queryFirst(WHERE_ID + " AND " + NOT_DELETED, ucarId);
    }

    /** Page (from 1) of PAGE_SIZE cars, newest first; onlyKept leaves out removed ones. */
    public List<UsedCarFav> queryPage(boolean onlyKept, int page) {
        return queryRows(onlyKept ? NOT_DELETED : null, null, UsedCarFav.KEEP_TIME + " DESC",
                (Math.max(page, 1) - 1) * PAGE_SIZE + "," + PAGE_SIZE);
    }

    /** The kept cars, as ids. */
    public List<UsedCarFavId> getLocalFavs() {
        return toIds(queryRows(NOT_DELETED, null, null, null));
    }

    /** The removed cars not yet synced, as ids. */
    public List<UsedCarFavId> getRemovedFavs() {
        return toIds(queryRows(UsedCarFav.DELETED + "=? AND " + UsedCarFav.SYNC + "=?",
                new String[]{String.valueOf(UsedCarFav.DELETED_YES), String.valueOf(UsedCarFav.SYNC_NO)}, null, null));
    }

    private static List<UsedCarFavId> toIds(List<UsedCarFav> favs) {
        List<UsedCarFavId> ids = new ArrayList<>();
        for (UsedCarFav fav : favs) {
            UsedCarFavId id = new UsedCarFavId();
            id.carId = fav.ucarId;
            id.keepTime = fav.KeepTime;
            id.deleted = fav.deleted;
            id.sync = fav.sync;
            ids.add(id);
        }
        return ids;
    }
}
