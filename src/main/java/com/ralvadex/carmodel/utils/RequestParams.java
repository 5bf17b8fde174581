package com.ralvadex.carmodel.utils;

import java.util.Map;

/**
 * Query parameters of a request; build() gives the map to send.
 */
public class RequestParams extends StringParams {

    public Map<String, String> build() {
        return getParams();
    }
}
