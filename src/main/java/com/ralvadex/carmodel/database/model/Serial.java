package com.ralvadex.carmodel.database.model;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A serial as the local Serial table keeps it (SerialID, SerialName; the DAO adds masterID).
 */
public class Serial {
    public String serialId;
    public String serialName;
    private String picture;

    public Serial() {
    }

    /**
     * Reads the row the cursor stands on; a column the table lacks stays null.
     */
    public Serial(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("SerialID");
        int nameIndex = cursor.getColumnIndex("SerialName");
        serialId = idIndex < 0 ? null : cursor.getString(idIndex);
        serialName = nameIndex < 0 ? null : cursor.getString(nameIndex);
    }

    /**
     * A new row each call, so the DAO may add its own columns to it.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("SerialID", serialId);
        values.put("SerialName", serialName);
        return values;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialID(String serialId) {
        this.serialId = serialId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
