package com.ralvadex.personalcenter.model;

import com.google.gson.Gson;
import java.io.Serializable;

/**
 * A delivery address of the user. toString gives its JSON, as it is saved for the default address.
 */
public class ReceiveAddressListInfo implements Serializable {
    public int id;
    public String receiverName;
    public String receiverMobile;
    public String provinceName;
    public String cityName;
    public String districtName;
    public String streetName;
    public String address;
    public int defaultAddress;

    public int getId() {
        return id;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDefault() {
        return defaultAddress == 1;
    }

    public void setDefault(boolean isDefault) {
        defaultAddress = isDefault ? 1 : 0;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
