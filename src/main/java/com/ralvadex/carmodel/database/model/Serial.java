package com.ralvadex.carmodel.database.model;

import android.content.ContentValues;

/**
 * A serial as the local Serial table keeps it (SerialID, SerialName; the DAO adds masterID).
 */
public class Serial {
    public String serialId;
    public String serialName;
    private String picture;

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
