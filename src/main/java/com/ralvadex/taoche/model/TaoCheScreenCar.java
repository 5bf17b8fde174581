package com.ralvadex.taoche.model;

import java.util.Map;

/**
 * The used-car list's filter as sent with its tracking events.
 */
public class TaoCheScreenCar {

    /** The filter as "key=value" pairs joined by "&", in the map's order; "" for none. */
    public static String getParamsData(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return sb.toString();
    }
}
