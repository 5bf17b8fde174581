package com.ralvadex.carmodel.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralvadex.libcommon.dao.model.CachedModel;

/**
 * A master brand as the local brand table keeps it (BrandDao). The table has none of the
 * _id / updateTime columns of other cached rows, so only the brand's own columns are read and
 * written.
 */
public class Master extends CachedModel {
    public static final String TABLE_NAME = "brand";
    public static final String LOGO_URL = "logoUrl";
    public static final String NAME = "name";
    public static final String INITIAL = "initial";
    public static final String MASTERID = "masterId";
    public static final String UV = "uv";
    public static final String SALESTATUS = "saleStatus";

    public String name;
    public String initial;
    public String logoUrl;
    public String masterId;
    public String uv;
    public String saleStatus;

    public Master() {
    }

    /**
     * Reads the row the cursor stands on; a column the table lacks stays null.
     */
    public Master(Cursor cursor) {
        name = read(cursor, NAME);
        initial = read(cursor, INITIAL);
        logoUrl = read(cursor, LOGO_URL);
        masterId = read(cursor, MASTERID);
        uv = read(cursor, UV);
        saleStatus = read(cursor, SALESTATUS);
    }

    private static String read(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(INITIAL, initial);
        values.put(LOGO_URL, logoUrl);
        values.put(MASTERID, masterId);
        values.put(UV, uv);
        values.put(SALESTATUS, saleStatus);
        return values;
    }
}
