package com.ralvadex.personalcenter.model;

import android.os.Build;

/**
 * The device a feedback is sent from; sent as JSON with the feedback.
 */
public class MobileInfo {
    public String brand;
    public String model;
    public String osVersion;
    public int sdkInt;

    public MobileInfo init() {
        brand = Build.BRAND;
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        sdkInt = Build.VERSION.SDK_INT;
        return this;
    }
}
