/*
 * Maps a carid and key pair in the car_detail table on top of CachedModel's columns. With no
 * Cursor constructor and no getContentValues override, it is filled through setters, and the
 * inherited getContentValues returns null.
 */
package com.drarono.ycbaselib.datebase.model;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;

/**
 * 车款参数表
 */
@Table(name = CarParamValue.TABLE_NAME)
public class CarParamValue extends CachedModel
{

    public static final String TABLE_NAME = "car_detail";

    /** 车款ID */
    public static final String CARID = "carid";
    /** 参数项 */
    public static final String KEY = "key";

    /** 车款ID */
    @Column(name = CARID)
    private String carid;

    /** 参数项 */
    @Column(name = KEY)
    private String key;


    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setCarid(String carid)
    {
        this.carid = carid;
    }

    public String getCarid()
    {
        return carid;
    }

}
