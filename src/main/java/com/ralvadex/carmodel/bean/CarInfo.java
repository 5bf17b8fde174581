package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;

import java.util.List;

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
    public String mallPrice;
    public String saleState;
    public String newSaleStatus;
    public String serialId;
    public String serialName;
    public String serialPicture;
    public String carImg;
    public String carLink;
    public String key;
    public String trans;
    public String tranAndGearNum;
    public String isSupport;
    public int supportType;
    public String importType;
    public int carPV;
    public String isTax;
    public String taxRelief;
    public int itemType;
    public boolean removeLine;
    public List<CarTag> carTags;
    public int type_id;

    @Override
    public int getStateType() {
        return type_id;
    }
}
