package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.UsedCarFavId;

import java.util.List;

/**
 * The ids of the favourite used cars kept on the device (table used_car_fav_id). Removed cars
 * stay, marked deleted, until the removal is synced; sync is UsedCarFavId.SYNC_YES or SYNC_NO.
 */
public class UsedCarFavIdDao extends BaseDao<UsedCarFavId> {

    public static final int PAGE_SIZE = UsedCarFavDao.PAGE_SIZE;
    private static final String WHERE_ID = UsedCarFavId.CAR_ID + "=?";
    private static final String NOT_DELETED = UsedCarFavId.DELETED + "=" + UsedCarFavId.DELETED_NO;

    private static final UsedCarFavIdDao INSTANCE = new UsedCarFavIdDao();

    private UsedCarFavIdDao() {
        super(UsedCarFavId.class);
    }

    public static UsedCarFavIdDao getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the car's row, kept, with the sync state given. */
    public synchronized void save(UsedCarFavId fav, int sync) {
        deleteRows(WHERE_ID, fav.carId);
        fav.sync = sync;
        fav.deleted = UsedCarFavId.DELETED_NO;
        insertRow(fav);
    }

    /** Adds the server's ids as synced rows. */
    public synchronized void insertAll(List<UsedCarFavId> favs) {
        if (favs == null) {
            return;
        }
        for (UsedCarFavId fav : favs) {
            save(fav, UsedCarFavId.SYNC_YES);
        }
    }

    public void markSynced(String carId) {
        updateRows(values(UsedCarFavId.SYNC, UsedCarFavId.SYNC_YES), WHERE_ID, carId);
    }

    /** Removed on the device, not yet synced. */
    public void markDeleted(String carId) {
        updateRows(values(UsedCarFavId.DELETED, UsedCarFavId.DELETED_YES, UsedCarFavId.SYNC, UsedCarFavId.SYNC_NO),
                WHERE_ID, carId);
    }

    public void delete(String carId) {
        deleteRows(WHERE_ID, carId);
    }

    public void deleteAll() {
        deleteAllRows();
    }

    /** The kept cars. */
    public List<UsedCarFavId> queryAll() {
        return queryRows(NOT_DELETED, null, UsedCarFavId.KEEP_TIME + " DESC", null);
    }

    /** The removed cars the server does not know of yet. */
    public List<UsedCarFavId> queryDeleted() {
        return queryRows(UsedCarFavId.DELETED + "=? AND " + UsedCarFavId.SYNC + "=?",
                new String[]{String.valueOf(UsedCarFavId.DELETED_YES), String.valueOf(UsedCarFavId.SYNC_NO)}, null, null);
    }

    /** Page (from 1) of PAGE_SIZE cars, newest first; onlyKept leaves out removed ones. */
    public List<UsedCarFavId> queryPage(boolean onlyKept, int page) {
        return queryRows(onlyKept ? NOT_DELETED : null, null, UsedCarFavId.KEEP_TIME + " DESC",
                (Math.max(page, 1) - 1) * PAGE_SIZE + "," + PAGE_SIZE);
    }
}
