/* Stand-in for the Baidu Location SDK (not served; it locates through native code and Baidu servers): it never gets a fix. */
package com.baidu.location;

/** A location fix; the stand-in client never makes one. */
public class BDLocation {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private Address address;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address == null ? null : address.address;
    }
}
