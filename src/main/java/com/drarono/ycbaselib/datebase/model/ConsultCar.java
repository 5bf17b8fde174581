/*
 * Records that a user consulted a given adviser about a car model, as one row of consult_car with
 * the columns userId, salerId and carName. The Cursor constructor reads these three columns after
 * passing the same cursor to the superclass. getContentValues writes back exactly these three
 * keys, so reading and writing stay in step as long as both use the shared constants.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * @功能	记录 用户 咨询 顾问/车型等 的动作记录
 */

@Table(name = ConsultCar.TABLE_NAME)
public class ConsultCar extends CachedModel {
    public static final String TABLE_NAME = "consult_car";

    public static final String USER_ID = "userId";
    public static final String SALER_ID = "salerId";
    public static final String CAR_NAME = "carName";

    @Column(name = USER_ID)
    private String userId;//当前用户id
    @Column(name = SALER_ID)
    private String salerId;//用户所咨询的顾问id
    @Column(name = CAR_NAME)
    private String carName;//用户所了解的车型

    public ConsultCar() {
        super();
    }

    /**
     * All three columns must appear in the cursor, because getColumnIndex returns -1 for a missing
     * name.
     */
    public ConsultCar(Cursor cursor) {
        super(cursor);
        userId = cursor.getString(cursor.getColumnIndex(USER_ID));
        salerId = cursor.getString(cursor.getColumnIndex(SALER_ID));
        carName = cursor.getString(cursor.getColumnIndex(CAR_NAME));
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(USER_ID, userId);
        builder.put(SALER_ID, salerId);
        builder.put(CAR_NAME, carName);
        return builder.build();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSalerId() {
        return salerId;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }
}
