/*
 * Serializable record of one violation: coordinates, address, city id, date both as a string and
 * as a long, detail and tip text, and point and money counts.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;

public class CheckViolationModel implements Serializable{
    public double lat, lng;
    public String address;
    public String cityId;
    public String vdate;
    public String md5;
    public long date;
    public String detail;
    public String tips;
    public int point, money;
}
