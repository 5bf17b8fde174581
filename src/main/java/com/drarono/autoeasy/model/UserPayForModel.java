/*
 * Holds a plate number, engine number, frame number, city name and city id, all as strings. The
 * three vehicle values are stored under the short names pcode, ecode and vcode, while their
 * accessors use the longer names.
 */
package com.drarono.autoeasy.model;

public class UserPayForModel{

    /**
     * Written by setPlateNumber; ecode and vcode map to the engine and frame accessors in the same
     * way.
     */
    private String pcode;
    private String ecode;
    private String vcode;

    private String cityName;

    private String cityId;

    public void setPlateNumber(String plateNumber){
        this.pcode = plateNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.ecode = engineNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.vcode = frameNumber;
    }

    public String getPlateNumber(){
        return pcode;
    }

    public String getEngineNumber() {
        return ecode;
    }

    public String getFrameNumber() {
        return vcode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
