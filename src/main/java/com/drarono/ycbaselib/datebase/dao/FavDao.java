package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.FavData;

import java.util.List;

/**
 * The followed car series kept on the device (table fav_id): a row per series with its sync and
 * delete flags. Deleted rows stay until the removal is synced.
 */
public class FavDao extends BaseDao<FavData> {

    private static final String WHERE_ID = FavData.SERIES_ID + "=?";

    private static final FavDao INSTANCE = new FavDao();

    private FavDao() {
        super(FavData.class);
    }

    public static FavDao getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the series' row with the sync flag given (FavData.SYNC_NO / SYNC_YES). */
    public synchronized void save(String serialId, int isSync) {
        deleteRows(WHERE_ID, serialId);
        FavData data = new FavData(serialId);
        data.setIsSync(isSync);
        data.setIsDelete(FavData.DELETE_NO);
        insertRow(data);
    }

    public void insert(String serialId, int isSync) {
        save(serialId, isSync);
    }

    public void insert(FavData data) {
        save(data.getSerialID(), data.getIsSync());
    }

    public void addFav(FavData data) {
        insert(data);
    }

    public void markFollowed(String serialId) {
        save(serialId, FavData.SYNC_NO);
    }

    /** Adds the items: FavData rows, or series ids (as synced rows). */
    public synchronized void saveAll(List<?> list) {
        if (list != null) {
            for (Object item : list) {
                if (item instanceof FavData) {
                    insert((FavData) item);
                } else if (item != null) {
                    save(String.valueOf(item), FavData.SYNC_YES);
                }
            }
        }
    }

    public void markSynced(String serialId) {
        updateRows(values(FavData.IS_SYNC, FavData.SYNC_YES), WHERE_ID, serialId);
    }

    public void updateSynced(String serialId) {
        markSynced(serialId);
    }

    /** Removed on the device, not yet synced. */
    public void markDeleted(String serialId) {
        updateRows(values(FavData.IS_DELETE, FavData.DELETE_YES, FavData.IS_SYNC, FavData.SYNC_NO), WHERE_ID, serialId);
    }

    public void markUnfollowed(String serialId) {
        markDeleted(serialId);
    }

    public void delete(String serialId) {
        deleteRows(WHERE_ID, serialId);
    }

    public void deleteFav(String serialId) {
        delete(serialId);
    }

    public void deleteAll() {
        deleteAllRows();
    }

    public void clear() {
        deleteAllRows();
    }

    /** Followed (not deleted). */
    public boolean contains(String serialId) {
        return exists(WHERE_ID + " AND " + FavData.IS_DELETE + "=?", serialId, String.valueOf(FavData.DELETE_NO));
    }

    public boolean isFollowed(String serialId) {
        return contains(serialId);
    }

    /** All rows, deleted ones included. */
    public List<FavData> queryAll() {
        return queryRows(null, null, null, null);
    }

    /** The followed series. */
    public List<FavData> getFavList() {
        return queryRows(FavData.IS_DELETE + "=?", new String[]{String.valueOf(FavData.DELETE_NO)}, null, null);
    }
}
