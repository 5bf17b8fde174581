package com.ralvadex.carservice.bean;

/**
 * A position of the user: coordinates (0.0 when unknown), city and address.
 */
public class LocationMsg {

    public double latitude;
    public double longitude;
    public String cityname;
    public String placename;
}
