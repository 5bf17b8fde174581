/*
 * Stores a favourite car series as a row with the series id and two int flags, IS_SYNC and
 * IS_DELETE, which take the values 0 and 1 from the SYNC_ and DELETE_ constants. Rows are read
 * from a Cursor and written through getContentValues with the same three columns. Identity rests
 * on the series id alone, because equals and hashCode ignore both flags.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.tools.StringUtils;

/**
 * 收藏车系数据
 */
@Table(name = FavData.TABLE_NAME)
public class FavData extends CachedModel {
    public static final String TABLE_NAME = "fav_id";
    public static final String SERIES_ID = "seriesid";
    public static final String IS_SYNC = "is_sync";
    public static final String IS_DELETE = "is_delete";

    public static final int DELETE_NO = 0;
    public static final int DELETE_YES = 1;

    public static final int SYNC_NO = 0;
    public static final int SYNC_YES = 1;

    @Column(name = SERIES_ID)
    private String serialId;

    @Column(name = IS_SYNC)
    private int isSync;

    @Column(name = IS_DELETE)
    private int isDelete;

    /**
     * Every caller of getRecyclableInstance shares this one object, which is created on first use
     * and reused after that.
     */
    private static FavData recyclableInstance = null;

    /**
     * Each call overwrites the series id on the shared object. A reference from an earlier call
     * then shows the new id, while isSync and isDelete keep whatever an earlier caller set.
     */
    public static FavData getRecyclableInstance(String seriesId) {
        if (recyclableInstance == null) {
            recyclableInstance = new FavData();
        }
        recyclableInstance.setSerialID(seriesId);
        return recyclableInstance;
    }

    /**
     * @param serialId 车系ID
     */
    public FavData(String serialId) {
        this.serialId = serialId;
    }

    /**
     * 解析数据库
     *
     * @param cursor 数据库结果
     */
    public FavData(Cursor cursor) {
        // Reads the three columns by name; the flags come back as plain ints, 0 or 1 when they
        // were written from the constants.
        serialId = cursor.getString(cursor.getColumnIndex(SERIES_ID));
        isSync = cursor.getInt(cursor.getColumnIndex(IS_SYNC));
        isDelete = cursor.getInt(cursor.getColumnIndex(IS_DELETE));
    }

    public FavData() {
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(SERIES_ID, serialId);
        builder.put(IS_SYNC, getIsSync());
        builder.put(IS_DELETE, getIsDelete());
        return builder.build();
    }

    public String getSerialID() {
        return serialId;
    }

    public void setSerialID(String serialId) {
        this.serialId = serialId;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    @Override
    public boolean equals(Object obj) {
        // Two records for the same series are equal even when their flags differ, e.g. ("12", sync
        // 1) equals ("12", sync 0).
        if (obj == this) {
            return true;
        } else if (obj instanceof FavData) {
            FavData that = (FavData) obj;
            return StringUtils.isEqual(serialId, that.serialId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash is the id's hash plus 15, or just 15 for a null id. Using only serialId keeps
        // it in step with equals.
        int hashCode = 0;
        hashCode += null == serialId ? 0 : serialId.hashCode();
        hashCode += 15;
        return hashCode;
    }
}
