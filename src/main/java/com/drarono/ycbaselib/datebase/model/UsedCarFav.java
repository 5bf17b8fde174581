/*
 * Stores one favourited used car in the used_car_fav table, along with the time it was saved and
 * deleted and sync flags. The Cursor constructor reads all eleven columns into public fields, and
 * getContentValues writes the same eleven back under the same keys. Equality and hashing depend
 * only on ucarId, so two entries for the same car collapse into one in a hash-based collection.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

import java.io.Serializable;

/**
 * This literal must stay equal to TABLE_NAME below, since the annotation does not refer to the
 * constant.
 */
@Table(name = "used_car_fav")
public class UsedCarFav extends CachedModel implements Serializable {

    public static final String TABLE_NAME = "used_car_fav";

    public static final String UCAR_ID = "ucarId";
    public static final String IMAGE_URL = "imageURL";
    public static final String CAR_NAME = "carName";
    public static final String DISPLAY_PRICE = "displayPrice";
    public static final String BUY_CAR_DATE = "buyCarDate";
    public static final String DRIVING_MILEAGE = "drivingMileage";
    public static final String CAR_DETAIL_URL = "carDetailUrl";
    public static final String UCAR_STATUS = "ucarStatus";
    public static final String KEEP_TIME = "KeepTime";
    public static final String DELETED = "deleted";
    public static final String SYNC = "sync";

    /**
     * Values stored in the deleted column. A new object starts at 0, which is DELETED_NO.
     */
    public static final int DELETED_YES = 1;
    public static final int DELETED_NO = 0;

    /**
     * The sync flags run the other way from deleted: SYNC_YES is 0 and SYNC_NO is 1. So a newly
     * built object, with sync left at 0, counts as SYNC_YES.
     */
    public static final int SYNC_YES = 0;
    public static final int SYNC_NO = 1;

    //Colume注解在类属性时表明此属性为表字段，name为字段名

    @Column(name = UCAR_ID)
    public String ucarId;

    @Column(name = IMAGE_URL)
    public String imageURL;

    @Column(name = CAR_NAME)
    public String carName;

    @Column(name = DISPLAY_PRICE)
    public String displayPrice;

    @Column(name = BUY_CAR_DATE)
    public String buyCarDate;

    @Column(name = DRIVING_MILEAGE)
    public String drivingMileage;

    @Column(name = CAR_DETAIL_URL)
    public String carDetailUrl;

    @Column(name = UCAR_STATUS)
    public String ucarStatus;

    @Column(name = KEEP_TIME)
    public long KeepTime = System.currentTimeMillis() / 1000;

    @Column(name = DELETED)
    public int deleted;

    @Column(name = SYNC)
    public int sync;

    public UsedCarFav() {
    }

    public UsedCarFav(Cursor cursor) {
        // The superclass reads its part first. The remaining columns then come from the cursor's
        // current row by name: the numeric columns through getLong and getInt, the rest as
        // strings.
        super(cursor);
        this.ucarId = cursor.getString(cursor.getColumnIndex(UCAR_ID));
        this.imageURL = cursor.getString(cursor.getColumnIndex(IMAGE_URL));
        this.carName = cursor.getString(cursor.getColumnIndex(CAR_NAME));
        this.displayPrice = cursor.getString(cursor.getColumnIndex(DISPLAY_PRICE));
        this.buyCarDate = cursor.getString(cursor.getColumnIndex(BUY_CAR_DATE));
        this.drivingMileage = cursor.getString(cursor.getColumnIndex(DRIVING_MILEAGE));
        this.carDetailUrl = cursor.getString(cursor.getColumnIndex(CAR_DETAIL_URL));
        this.ucarStatus = cursor.getString(cursor.getColumnIndex(UCAR_STATUS));
        this.KeepTime = cursor.getLong(cursor.getColumnIndex(KEEP_TIME));
        this.deleted = cursor.getInt(cursor.getColumnIndex(DELETED));
        this.sync = cursor.getInt(cursor.getColumnIndex(SYNC));
    }

    @Override
    public ContentValues getContentValues() {
        // Puts the same eleven keys the cursor constructor reads, so KeepTime, deleted and sync
        // are saved as they stand at the time of the call.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(UCAR_ID, this.ucarId);
        builder.put(IMAGE_URL, this.imageURL);
        builder.put(CAR_NAME, this.carName);
        builder.put(DISPLAY_PRICE, this.displayPrice);
        builder.put(BUY_CAR_DATE, this.buyCarDate);
        builder.put(DRIVING_MILEAGE, this.drivingMileage);
        builder.put(CAR_DETAIL_URL, this.carDetailUrl);
        builder.put(UCAR_STATUS, this.ucarStatus);
        builder.put(KEEP_TIME, this.KeepTime);
        builder.put(DELETED, this.deleted);
        builder.put(SYNC, this.sync);
        return builder.build();
    }

    @Override
    public boolean equals(Object object) {
        // The same instance returns true at once. Any object that is not a UsedCarFav, null
        // included, returns false. Otherwise TextUtils.equals compares the ids, and it treats two
        // null ids as equal.
        if (object == this) {
            return true;
        }
        if (!(object instanceof UsedCarFav)) {
            return false;
        }
        UsedCarFav carFav = (UsedCarFav) object;
        return TextUtils.equals(this.ucarId, carFav.ucarId);
    }

    @Override
    public int hashCode() {
        // Adds the constant 15 to the id's hash, so a null id gives 15. Equal ids give equal sums,
        // which keeps hashCode consistent with equals. The int addition wraps around on overflow.
        int i = 15;
        int j = ucarId == null ? 0 : ucarId.hashCode();
        return i + j;
    }
}
