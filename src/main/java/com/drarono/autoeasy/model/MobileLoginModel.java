/*
 * Bundles a phone number, verification code, name and device identifiers, all set in one
 * constructor call.
 */
package com.drarono.autoeasy.model;

public class MobileLoginModel {

    public String mobile;
    public String code;
    public String realname;
    public String ip;
    public String deviceId;
    public String mac;
    public String imei;

    /**
     * Arguments are stored in their listed order, so swapping two strings compiles but fills the
     * wrong fields.
     */
    public MobileLoginModel(String mobile, String code, String realname, String ip, String deviceId, String mac, String imei) {
        this.mobile = mobile;
        this.code = code;
        this.realname = realname;
        this.ip = ip;
        this.deviceId = deviceId;
        this.mac = mac;
        this.imei = imei;
    }
}
