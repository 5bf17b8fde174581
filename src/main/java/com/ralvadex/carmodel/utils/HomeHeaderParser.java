package com.ralvadex.carmodel.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralvadex.carmodel.bean.HomeHeaderBean;

/**
 * Reads the home header JSON; null for empty or malformed text.
 */
public class HomeHeaderParser {

    private HomeHeaderParser() {
    }

    public static HomeHeaderBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, HomeHeaderBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
