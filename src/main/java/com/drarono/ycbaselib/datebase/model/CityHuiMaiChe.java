/*
 * Maps one row of the CityHuiMaiChe table: a city id, name and subdomain. The cursor constructor
 * reads the three columns by name, and getContentValues writes the same three back, so a saved
 * city restores each field. The stored column names are lower-case with underscores, while the
 * fields are capitalised.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * 申请会买车的城市数据 
 */

@Table(name = "CityHuiMaiChe")
public class CityHuiMaiChe extends CachedModel {
    
    //城市ID
    @Column(name = CITY_ID, type = "integer")
    public int CityID;
    
    //城市名
    @Column(name = CITY_NAME)
    public String CityName;
    
    //城市子域名
    @Column(name = CITY_DOMAIN)
    public String CityDomain;
    
    public static final String TABALE_NAME = "CityHuiMaiChe";
    
    public static final String CITY_ID = "city_id";
    public static final String CITY_NAME = "city_name";
    public static final String CITY_DOMAIN = "city_domain";
    
    @Override
    public ContentValues getContentValues() {
        final ContentValuesBuilder cb = new ContentValuesBuilder();
        // Put as an int, matching how CityID is read back with getInt.
        cb.put(CITY_ID, CityID);
        cb.put(CITY_NAME, CityName);
        cb.put(CITY_DOMAIN, CityDomain);
        return cb.build();
    }
    
    public CityHuiMaiChe(final Cursor c) {
        super(c);
        // A NULL city_id reads as 0 through getInt.
        CityID = c.getInt(c.getColumnIndex(CITY_ID));
        CityName = c.getString(c.getColumnIndex(CITY_NAME));
        CityDomain = c.getString(c.getColumnIndex(CITY_DOMAIN));
    }

    /**
     * Leaves CityID at 0 and both Strings null until they are set.
     */
    public CityHuiMaiChe() {
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityId) {
        CityID = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getCityDomain() {
        return CityDomain;
    }

    public void setCityDomain(String cityDomain) {
        CityDomain = cityDomain;
    }

}
