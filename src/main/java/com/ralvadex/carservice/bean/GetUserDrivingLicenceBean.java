package com.ralvadex.carservice.bean;

/**
 * The user's stored driving licence: allowed car type code, licence photo, first issue date and
 * end of validity.
 */
public class GetUserDrivingLicenceBean {
    private String cartype;
    private String drivingimgpath;
    private String gettime;
    private String endtime;

    public String getCartype() {
        return cartype;
    }

    public String getDrivingimgpath() {
        return drivingimgpath;
    }

    public String getGettime() {
        return gettime;
    }

    public String getEndtime() {
        return endtime;
    }
}
