/*
 * Pairs a key with a car id for the comp_carparam table, each field tagged by @Column with its
 * column name. The class itself has only a no-argument constructor and plain accessors, with no
 * cursor reading or ContentValues building of its own.
 */
package com.drarono.ycbaselib.datebase.model;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;

@Table(name = ComCarParamValueModel.TABLE_COM_CAR)
public class ComCarParamValueModel extends CachedModel {
    public static final String TABLE_COM_CAR = "comp_carparam";

    public static final String CAR_COM_KEY = "key";
    @Column(name = CAR_COM_KEY)
    private String key;
    public static final String CAR_COM_CARID = "carid";
    @Column(name = CAR_COM_CARID)
    private String carid;

    public ComCarParamValueModel() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getCarid() {
        return carid;
    }
}
