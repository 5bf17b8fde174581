/*
 * A related car entry: a series id, name, cover path and price with accessors, plus an optional
 * nested carModel with per-model details. Both the class and CarModel are Serializable, so Java
 * serialization can write a whole entry including its carModel.
 */
package com.ralvadex.news.model;

import java.io.Serializable;

public class NetRelativeCar implements Serializable {
    /**
     * An explicit serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4806962568999355622L;

    private int serialid; // 车系序号
    private String name; // 车型名称
    private String coverurl; // 图像路径
    /**
     * Price is kept as a string, so no numeric formatting or parsing happens here.
     */
    private String price;
    // 车型数据
    public CarModel carModel;

    /**
     * Implements Serializable, so a NetRelativeCar can be serialized
     * whether or not carModel is null.
     */
    public static class CarModel implements Serializable {
        public int carId;
        public String name;
        public String isSupport;
        public int supportType;
        public String isTax;
        public int carPV;
        public int year;
        public String saleState;
    }

    public void setSerialid(int serialid) {
        this.serialid = serialid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSerialid() {
        return serialid;
    }

    public String getName() {
        return name;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getPrice() {
        return price;
    }
}
