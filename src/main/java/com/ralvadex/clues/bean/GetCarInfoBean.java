package com.ralvadex.clues.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

/**
 * The car row of an inquiry form: the car and its serial, with a running price cut if any.
 */
public class GetCarInfoBean implements IBaseBean {
    /** The row kind of the inquiry form that draws this item. */
    public int type_id;
    /** Hides the arrow that opens the car choice. */
    public boolean hideRight;
    /** The page that holds the form (its class name). */
    public String from;
    private CluesInfoBean.Car car;
    private CluesInfoBean.Serial serial;
    private CluesInfoBean.Brand brand;
    private CluesInfoBean.ReducePriceInfo reducePriceInfo;

    @Override
    public int getStateType() {
        return type_id;
    }

    public CluesInfoBean.Car getCar() {
        return car;
    }

    public CluesInfoBean.Serial getSerial() {
        return serial;
    }

    public CluesInfoBean.ReducePriceInfo getReducePriceInfo() {
        return reducePriceInfo;
    }

    public void setCar(CluesInfoBean.Car car) {
        this.car = car;
    }

    public void setSerial(CluesInfoBean.Serial serial) {
        this.serial = serial;
    }

    public void setBrand(CluesInfoBean.Brand brand) {
        this.brand = brand;
    }

    public void setReducePriceInfo(CluesInfoBean.ReducePriceInfo reducePriceInfo) {
        this.reducePriceInfo = reducePriceInfo;
    }
}
