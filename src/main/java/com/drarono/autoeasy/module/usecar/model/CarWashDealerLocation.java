/*
 * Holds a car-wash dealer location: city id and name, coordinates and address.
 */
package com.drarono.autoeasy.module.usecar.model;

/**
 * 城市、经纬度、地址
 */
public class CarWashDealerLocation {
    public String cityId;
    public double latitude;
    public double longitude;
    public String address;
    public String cityName;

    /**
     * Takes longitude before latitude. cityId, address and cityName stay null until assigned.
     */
    public CarWashDealerLocation(double longitude, double latitude){
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
