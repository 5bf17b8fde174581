/*
 * Caches a car brand row: name, initial, logo URL, master id, uv and sale status, all held as
 * strings. The Cursor constructor reads, and getContentValues writes, the same six columns. As a
 * Groupable it returns initial from getGroupName, so brands with the same initial fall together.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.Groupable;

@Table(name = Master.TABLE_NAME)
public class Master extends CachedModel implements Groupable{
    public static final String TABLE_NAME = "brand";
    public static final String LOGO_URL = "logoUrl";
    public static final String NAME = "name";
    public static final String INITIAL = "initial";
    public static final String MASTERID = "masterId";
    public static final String UV = "uv";
    public static final String SALESTATUS="saleStatus";

    @Column(name = NAME)
    public String name;

    @Column(name = INITIAL)
    public String initial;

    @Column(name = LOGO_URL)
    public String logoUrl;

    @Column(name = MASTERID)
    public String masterId;

    /**
     * The column is declared with type integer while the field is a String. The Cursor constructor
     * reads it back with getString, so it stays a string in memory; saleStatus below works the
     * same way.
     */
    @Column(name = UV, type = "integer")
    public String uv;
    @Column(name = SALESTATUS, type = "integer")
    public String saleStatus;

    /**
     * Reads all six columns by name from the cursor's current row, uv and saleStatus included as
     * strings.
     */
    public Master(Cursor cursor) {
        super(cursor);
        name = cursor.getString(cursor.getColumnIndex(NAME));
        initial = cursor.getString(cursor.getColumnIndex(INITIAL));
        logoUrl = cursor.getString(cursor.getColumnIndex(LOGO_URL));
        masterId = cursor.getString(cursor.getColumnIndex(MASTERID));
        uv = cursor.getString(cursor.getColumnIndex(UV));
        saleStatus =cursor.getString(cursor.getColumnIndex(SALESTATUS));
    }

    public Master() {
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(NAME, name);
        builder.put(INITIAL, initial);
        builder.put(LOGO_URL, logoUrl);
        builder.put(MASTERID, masterId);
        builder.put(UV, uv);
        builder.put(SALESTATUS, saleStatus);
        return builder.build();
    }

    @Override
    public String getGroupName() {
        return initial;
    }

    @Override
    public String toString() {
        return "Master [" +
                "name = " + name +
                ", initial = " + initial +
                ", coverPhoto = " + logoUrl +
                ", masterId= " + masterId +
                ", pv = " + uv +
                ", salestatus = " + saleStatus +
                "]";
    }
}
