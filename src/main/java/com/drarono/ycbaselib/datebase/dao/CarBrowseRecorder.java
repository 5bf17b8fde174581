package com.drarono.ycbaselib.datebase.dao;

import android.content.ContentValues;

import com.drarono.ycbaselib.datebase.model.BrandSecondHandHistory;

/**
 * The used cars the user has opened (table brand_secondhand_history), so the lists can show them
 * as seen.
 */
public class CarBrowseRecorder extends BaseDao<BrandSecondHandHistory> {

    private static final String WHERE_CAR = BrandSecondHandHistory.SECONDHANDHISTORY_ID + "=?";

    private static final CarBrowseRecorder INSTANCE = new CarBrowseRecorder();

    private CarBrowseRecorder() {
        super(BrandSecondHandHistory.class);
    }

    public static CarBrowseRecorder getInstance() {
        return INSTANCE;
    }

    /** Records the used car (of the series brandId) as opened; once per car. */
    public synchronized void markBrowsed(String ucarId, String brandId) {
        if (ucarId == null || exists(WHERE_CAR, ucarId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(BrandSecondHandHistory.SECONDHANDHISTORY_ID, ucarId);
        values.put(BrandSecondHandHistory.BRAND_ID, brandId);
        values.put(BrandSecondHandHistory.UPDATETIME, String.valueOf(System.currentTimeMillis()));
        db().insert(table, null, values);
    }

    public boolean isBrowsed(String ucarId) {
        return ucarId != null && exists(WHERE_CAR, ucarId);
    }
}
