/*
 * Stores a city id and name in the citywithadvisor table. The Cursor constructor reads the city_id
 * and city_name columns after handing the cursor to the superclass, and getContentValues writes
 * the same two keys back. The fields are public as well as having accessors, and the getters
 * return them without any normalization.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * 带有顾问的城市
 */
@Table(name = CityWithAdvisor.TABLE_NAME)
public class CityWithAdvisor extends CachedModel {

    public static final String TABLE_NAME = "citywithadvisor";
    public static final String CITY_ID = "city_id";
    public static final String CITYN_AME = "city_name";

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    @Column(name = CITY_ID)
    public String city_id;
    @Column(name = CITYN_AME)
    public String city_name;

    public CityWithAdvisor() {
    }

    /**
     * Both columns must be in the cursor's projection, because getColumnIndex gives -1 for a name
     * the cursor does not have.
     */
    public CityWithAdvisor(Cursor cursor) {
        super(cursor);
        this.city_id = cursor.getString(cursor.getColumnIndex(CITY_ID));
        this.city_name = cursor.getString(cursor.getColumnIndex(CITYN_AME));
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(CITY_ID, city_id);
        builder.put(CITYN_AME, city_name);
        return builder.build();
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
