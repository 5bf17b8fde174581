/*
 * License pointer for Gson. The JSON keys md5 and url map onto licenseMd5 and licenseUrl through
 * @SerializedName, so renaming the Java fields does not change the JSON format.
 */
package com.ralvadex.interaction.model;

import com.google.gson.annotations.SerializedName;

public class LicenseData {
    /**
     * The JSON key comes from this annotation, not from the field name.
     */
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
