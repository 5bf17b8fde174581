package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;

/**
 * A car of a serial as the car-info list API gives it; type_id is the row type that the simple
 * parameter page sets before showing it.
 */
public class CarInfo implements IBaseBean {
    public String carId;
    public String name;
    public String year;
    public String referPrice;
    public String minPrice;
    public String saleState;
    public int type_id;

    @Override
    public int getStateType() {
        return type_id;
    }
}
