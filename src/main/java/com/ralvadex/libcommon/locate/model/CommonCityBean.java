package com.ralvadex.libcommon.locate.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvadex.libcommon.dao.annotation.Column;
import com.ralvadex.libcommon.dao.annotation.Table;
import com.ralvadex.libcommon.dao.model.CachedModel;

/**
 * A city of the city list (table CityItemNew, as CityCache fills it): its id, short name ("北京"),
 * pinyin and initial, and region.
 */
@Table(name = "CityItemNew")
public class CommonCityBean extends CachedModel {

    public static final String CITY_ID = "cityId";
    public static final String SHORT_NAME = "cityname";
    public static final String PINYIN = "pinyin";
    public static final String REGION_ID = "regionId";
    public static final String INITIAL = "initial";
    public static final String REGION_NAME = "regionName";

    @Column(name = CITY_ID)
    public String cityId;

    @Column(name = SHORT_NAME)
    public String shortName;

    @Column(name = PINYIN)
    public String cityPinyin;

    @Column(name = REGION_ID)
    public String regionId;

    @Column(name = INITIAL)
    public String initial;

    @Column(name = REGION_NAME)
    public String regionName;

    public CommonCityBean() {
    }

    public CommonCityBean(Cursor cursor) {
        super(cursor);
        cityId = string(cursor, CITY_ID);
        shortName = string(cursor, SHORT_NAME);
        cityPinyin = string(cursor, PINYIN);
        regionId = string(cursor, REGION_ID);
        initial = string(cursor, INITIAL);
        regionName = string(cursor, REGION_NAME);
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index == -1 ? null : cursor.getString(index);
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = super.getContentValues();
        values.put(CITY_ID, cityId);
        values.put(SHORT_NAME, shortName);
        values.put(PINYIN, cityPinyin);
        values.put(REGION_ID, regionId);
        values.put(INITIAL, initial);
        values.put(REGION_NAME, regionName);
        return values;
    }

    public String getCityId() {
        return cityId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getCityName() {
        return shortName;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    /**
     * Whether the city has both its id and its name.
     */
    public boolean isInfoComplete() {
        return cityId != null && !cityId.isEmpty() && shortName != null && !shortName.isEmpty();
    }
}
