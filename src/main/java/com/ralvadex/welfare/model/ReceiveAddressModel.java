package com.ralvadex.welfare.model;

/**
 * A receiving address chosen for an order.
 */
public class ReceiveAddressModel {

    public String receiverName;
    public String receiverMobile;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String streetName;
    public String address;
}
