/*
 * Driving licence data kept as strings: an image path, car type, and get and end times.
 */
package com.drarono.autoeasy.module.user.model;

public class MyCarsDrivingLicenceModel {
    public String drivingimgpath;
    public String cartype;
    public String gettime;
    public String endtime;
}
