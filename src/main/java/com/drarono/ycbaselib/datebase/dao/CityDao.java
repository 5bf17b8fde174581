package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.CityItem;
import com.drarono.ycbaselib.datebase.model.CityWithAdvisor;

import java.util.List;

/**
 * The city list kept on the device (table CityItemNew): provinces and their cities (a city's
 * parent id is its province's id). The server marks hot cities with the initial "*". The cities
 * that have sales advisors are in table citywithadvisor.
 */
public class CityDao extends BaseDao<CityItem> {

    public static final String HOT_INITIAL = "*";
    private static final String WHERE_ID = CityItem.CITYID + "=?";
    private static final String ORDER = CityItem.INITIAL + " ASC, " + CityItem.ID + " ASC";

    private static final CityDao INSTANCE = new CityDao();

    private final BaseDao<CityWithAdvisor> advisorCities = new BaseDao<CityWithAdvisor>(CityWithAdvisor.class) {
    };

    private CityDao() {
        super(CityItem.class);
    }

    public static CityDao getInstance() {
        return INSTANCE;
    }

    /** Replaces the stored list with these cities. */
    public synchronized void saveCities(List<CityItem> cities) {
        if (cities == null) {
            return;
        }
        db().beginTransaction();
        try {
            deleteAllRows();
            for (CityItem city : cities) {
                insertRow(city);
            }
            db().setTransactionSuccessful();
        } finally {
            db().endTransaction();
        }
    }

    // ------------------------------------------------------------------ one city

    /** The city (or province) with this id, null when there is none. */
    public CityItem getCityById(String cityId) {
        return queryFirst(WHERE_ID, cityId);
    }

    public CityItem queryCity(String cityId) {
        return getCityById(cityId);
    }

    public CityItem queryByCityId(String cityId) {
        return getCityById(cityId);
    }

    public CityItem findByCode(String cityId) {
        return getCityById(cityId);
    }

    public CityItem findById(String cityId) {
        return getCityById(cityId);
    }

    public CityItem queryProvince(String provinceId) {
        return getCityById(provinceId);
    }

    // ------------------------------------------------------------------ lists

    /** All, by initial. */
    public List<CityItem> getAllCities() {
        return queryRows(null, null, ORDER, null);
    }

    public List<CityItem> getHotCities() {
        return queryRows(CityItem.INITIAL + "=?", new String[]{HOT_INITIAL}, CityItem.ID + " ASC", null);
    }

    /** The cities of a province, by initial. */
    public List<CityItem> searchCities(String provinceId) {
        return queryRows(CityItem.PARENTID + "=?", new String[]{provinceId}, ORDER, null);
    }

    /** The cities that have sales advisors. */
    public List<CityWithAdvisor> getCityList() {
        return advisorCities.queryRows(null, null, CityWithAdvisor.ID + " ASC", null);
    }
}
