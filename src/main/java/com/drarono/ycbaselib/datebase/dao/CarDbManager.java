package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.CachedModel;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cars for the violation query, kept on the device. Lists come in the order the cars
 * were added; with defaultFirst the default car comes first.
 */
public class CarDbManager extends BaseDao<CheckViolationInfo> {

    private static final String WHERE_OWNER = CheckViolationInfo.OWNER_ID + "=?";

    private static final CarDbManager INSTANCE = new CarDbManager();

    private CarDbManager() {
        super(CheckViolationInfo.class);
    }

    public static CarDbManager getInstance() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------ writing

    /** Adds the car and returns its row id (-1 when it failed). */
    public synchronized long insertAndGetId(CheckViolationInfo info) {
        return insertRow(info);
    }

    public void insert(CheckViolationInfo info) {
        insertAndGetId(info);
    }

    /** Replaces the row of the same owner card (or of the same row id), else adds it. */
    public synchronized void save(CheckViolationInfo info) {
        if (info.getOwner_id() > 0 && exists(WHERE_OWNER, String.valueOf(info.getOwner_id()))) {
            updateRows(info.getContentValues(), WHERE_OWNER, String.valueOf(info.getOwner_id()));
        } else if (info.getId() != null && info.getId().length() > 0
                && exists(CachedModel.ID + "=?", info.getId())) {
            updateRows(info.getContentValues(), CachedModel.ID + "=?", info.getId());
        } else {
            insertRow(info);
        }
    }

    public synchronized void saveAll(List<CheckViolationInfo> list) {
        if (list != null) {
            for (CheckViolationInfo info : list) {
                save(info);
            }
        }
    }

    /** Makes this owner card the default car (and no other). */
    public synchronized void setDefaultCar(int ownerId) {
        updateRows(values(CheckViolationInfo.IS_DEFAULT, 0), null);
        updateRows(values(CheckViolationInfo.IS_DEFAULT, 1), WHERE_OWNER, String.valueOf(ownerId));
    }

    /** Removes the car with this row id. */
    public void delete(int id) {
        deleteRows(CachedModel.ID + "=?", String.valueOf(id));
    }

    public void deleteAll() {
        deleteAllRows();
    }

    // ------------------------------------------------------------------ reading

    public ArrayList<CheckViolationInfo> query(boolean defaultFirst) {
        return queryRows(null, null, defaultFirst
                ? CheckViolationInfo.IS_DEFAULT + " DESC, " + CachedModel.ID + " ASC"
                : CachedModel.ID + " ASC", null);
    }

    public List<CheckViolationInfo> queryAll() {
        return query(false);
    }

    public List<CheckViolationInfo> getAllCars() {
        return query(false);
    }

    public List<CheckViolationInfo> getCarList() {
        return query(false);
    }

    public List<CheckViolationInfo> queryCars(boolean defaultFirst) {
        return query(defaultFirst);
    }

    public List<CheckViolationInfo> getCars(boolean defaultFirst) {
        return query(defaultFirst);
    }

    public List<CheckViolationInfo> getViolationInfos(boolean defaultFirst) {
        return query(defaultFirst);
    }

    public List<CheckViolationInfo> getLocalCar(boolean defaultFirst) {
        return query(defaultFirst);
    }

    public ArrayList<CheckViolationInfo> getCheckViolationCars(boolean defaultFirst) {
        return query(defaultFirst);
    }

    /** Null when there is no car of this owner card. */
    public CheckViolationInfo queryByOwnerId(int ownerId) {
        return queryFirst(WHERE_OWNER, String.valueOf(ownerId));
    }

    public CheckViolationInfo getViolationInfo(int ownerId) {
        return queryByOwnerId(ownerId);
    }

    public CheckViolationInfo getCarByOwnerId(int ownerId) {
        return queryByOwnerId(ownerId);
    }
}
