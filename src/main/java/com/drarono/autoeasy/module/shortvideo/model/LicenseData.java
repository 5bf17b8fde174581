/*
 * Holds a license file's URL and MD5 string. Gson fills the fields from the JSON keys "md5" and
 * "url" through SerializedName, so renaming the fields does not change the mapping.
 */
package com.drarono.autoeasy.module.shortvideo.model;

import com.google.gson.annotations.SerializedName;

public class LicenseData {
    @SerializedName("md5")
    private String licenseMd5;
    @SerializedName("url")
    private String licenseUrl;

    public String getLicenseMd5() {
        return licenseMd5;
    }

    public void setLicenseMd5(String licenseMd5) {
        this.licenseMd5 = licenseMd5;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }
}
