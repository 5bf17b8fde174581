package com.ralvadex.carmodel.database.model;

import android.content.ContentValues;

public class Serial {
    private ContentValues contentValues;
    public String serialId;
    public String serialName;

    public ContentValues getContentValues() {
        return contentValues;
    }

    public String getSerialName() {
        return serialName;
    }
}
