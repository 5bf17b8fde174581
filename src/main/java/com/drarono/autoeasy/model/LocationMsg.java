/*
 * Holds a latitude and longitude as doubles with city and place names.
 */
package com.drarono.autoeasy.model;

/**
 * @desc 定位信息
 */

public class LocationMsg {

    public double latitude;
    public double longitude;
    public String cityname;
    public String placename;
}
