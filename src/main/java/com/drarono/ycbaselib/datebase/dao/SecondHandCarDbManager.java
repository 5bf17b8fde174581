package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.BrandSecondHand;

import java.util.List;

/**
 * The first page of a series' used cars kept on the device (table brand_secondhand), shown before
 * the network answers. A used car's BrandId is the series it belongs to.
 */
public class SecondHandCarDbManager extends BaseDao<BrandSecondHand> {

    private static final String WHERE_SERIAL = BrandSecondHand.BRANDID + "=?";
    private static final String WHERE_SERIAL_CITY = BrandSecondHand.BRANDID + "=? AND " + BrandSecondHand.CITYID + "=?";

    private static final SecondHandCarDbManager INSTANCE = new SecondHandCarDbManager();

    private SecondHandCarDbManager() {
        super(BrandSecondHand.class);
    }

    public static SecondHandCarDbManager getInstance() {
        return INSTANCE;
    }

    /** The saved used cars of the series in the city, in list order; empty when none. */
    public List<BrandSecondHand> queryCarList(String serialId, String cityId) {
        return queryRows(WHERE_SERIAL_CITY, new String[]{String.valueOf(serialId), String.valueOf(cityId)}, CachedModelColumns.ROW_ORDER, null);
    }

    /** Replaces the saved used cars of the series with the list (nothing saved for null). */
    public synchronized void saveCarList(List<BrandSecondHand> cars, String serialId) {
        deleteRows(WHERE_SERIAL, String.valueOf(serialId));
        if (cars == null) {
            return;
        }
        for (BrandSecondHand car : cars) {
            insertRow(car);
        }
    }
}
