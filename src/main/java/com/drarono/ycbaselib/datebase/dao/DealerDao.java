package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.Dealer;

import java.util.ArrayList;
import java.util.List;

/**
 * The dealers offering a car in a city, kept on the device (table dealer) so the ask-price and
 * dealer pages can show them before the network answers.
 */
public class DealerDao extends BaseDao<Dealer> {

    private static final String WHERE_CAR_CITY = Dealer.CARID + "=? AND " + Dealer.CITYID + "=?";

    private static final DealerDao INSTANCE = new DealerDao();

    private DealerDao() {
        super(Dealer.class);
    }

    public static DealerDao getInstance() {
        return INSTANCE;
    }

    /** The dealers of the car in the city, in the order they were saved; empty when none. */
    public ArrayList<Dealer> queryDealers(String carId, String cityId) {
        return queryRows(WHERE_CAR_CITY, new String[]{String.valueOf(carId), String.valueOf(cityId)}, CachedModelColumns.ROW_ORDER, null);
    }

    /** Replaces the saved dealers of each car and city the list holds with the list's dealers. */
    public synchronized void saveDealers(List<Dealer> dealers) {
        if (dealers == null) {
            return;
        }
        for (Dealer dealer : dealers) {
            deleteRows(WHERE_CAR_CITY, String.valueOf(dealer.getCarId()), String.valueOf(dealer.getCityID()));
        }
        for (Dealer dealer : dealers) {
            insertRow(dealer);
        }
    }
}
