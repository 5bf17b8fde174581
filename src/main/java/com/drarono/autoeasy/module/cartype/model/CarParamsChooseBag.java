package com.drarono.autoeasy.module.cartype.model;

import java.util.List;

/**
 * An optional package of a series' cars in the parameter table: its name, description and price,
 * and the cars it can be ordered for (none listed: all of them).
 */
public class CarParamsChooseBag {

    private String packageName;
    private String packageDescription;
    private int packagePrice;
    private List<Integer> carIds;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public int getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(int packagePrice) {
        this.packagePrice = packagePrice;
    }

    public List<Integer> getCarIds() {
        return carIds;
    }

    public void setCarIds(List<Integer> carIds) {
        this.carIds = carIds;
    }
}
