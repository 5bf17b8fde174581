package com.ralvadex.carmodel.bean;

import com.ralvadex.cardao.bean.ArNode;

/**
 * A serial of the AR car list: the car item shown in the list, with its brand, the brand's
 * initial letter and its AR model. A row with brand set is the brand's header row.
 */
public class CarSerialArBean extends CarItemBean {
    private String masterName;
    private String initial;
    private ArNode arNode;
    private transient boolean brand;

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public ArNode getArNode() {
        return arNode;
    }

    public void setArNode(ArNode arNode) {
        this.arNode = arNode;
    }

    public boolean isBrand() {
        return brand;
    }

    public void setBrand(boolean brand) {
        this.brand = brand;
    }
}
