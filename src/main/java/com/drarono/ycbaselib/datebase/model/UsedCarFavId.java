/*
 * Stores only the id of a favourited used car in used_car_fav_id, with the same save time in
 * seconds and the same deleted and sync flag values as UsedCarFav. The Cursor constructor reads
 * the four columns, and getContentValues writes the same four back under the same keys.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

import java.io.Serializable;

@Table(name = UsedCarFavId.TABLE_NAME)
public class UsedCarFavId extends CachedModel implements Serializable {

    public static final String TABLE_NAME = "used_car_fav_id";

    public static final String CAR_ID = "CarId";
    public static final String KEEP_TIME = "KeepTime";
    public static final String DELETED = "deleted";
    public static final String SYNC = "sync";

    public static final int DELETED_YES = 1;
    public static final int DELETED_NO = 0;

    /**
     * As in UsedCarFav, SYNC_YES is 0, so the default sync of a new object counts as SYNC_YES; the
     * default deleted of 0 counts as DELETED_NO.
     */
    public static final int SYNC_YES = 0;
    public static final int SYNC_NO = 1;

    //Colume注解在类属性时表明此属性为表字段，name为字段名

    @Column(name = CAR_ID)
    public String carId;

    @Column(name = KEEP_TIME)
    public long keepTime = System.currentTimeMillis() / 1000;

    @Column(name = DELETED)
    public int deleted;

    @Column(name = SYNC)
    public int sync;

    public UsedCarFavId() {
    }

    public UsedCarFavId(Cursor cursor) {
        // The superclass reads first. The four columns then come from the cursor's current row,
        // which must already be positioned.
        super(cursor);
        this.carId = cursor.getString(cursor.getColumnIndex(CAR_ID));
        this.keepTime = cursor.getLong(cursor.getColumnIndex(KEEP_TIME));
        this.deleted = cursor.getInt(cursor.getColumnIndex(DELETED));
        this.sync = cursor.getInt(cursor.getColumnIndex(SYNC));
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(CAR_ID, this.carId);
        builder.put(KEEP_TIME, this.keepTime);
        builder.put(DELETED, this.deleted);
        builder.put(SYNC, this.sync);

        return builder.build();
    }
}
