package com.drarono.autoeasy.model;

import java.io.Serializable;

/**
 * The user's contact (mailing) address: city, street address and post code. Kept as JSON under
 * "user_contact_address" in the preferences.
 */
public class UserContactAddress implements Serializable {

    private String cityId;
    private String cityName;
    private String contactAddress;
    private String postcode;

    public UserContactAddress() {
    }

    public UserContactAddress(String cityId, String cityName, String contactAddress, String postcode) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.contactAddress = contactAddress;
        this.postcode = postcode;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
