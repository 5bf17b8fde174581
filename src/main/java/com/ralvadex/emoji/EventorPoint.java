/*
 * Static helper that records a CLICK event through Eventor.track with the given ctitle, printing
 * and swallowing any exception.
 */
package com.ralvadex.emoji;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

public class EventorPoint {
    public static void pointClickCtitle(String ctitle) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("ctitle", ctitle);
            Eventor.track(Eventor.Type.CLICK, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
