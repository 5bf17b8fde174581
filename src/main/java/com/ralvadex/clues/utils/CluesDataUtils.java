package com.ralvadex.clues.utils;

import com.ralvadex.data.Eventor;

import java.util.HashMap;

/**
 * Page data of the clue forms: the car a form is about, set as the page's event parameters.
 */
public class CluesDataUtils {

    private CluesDataUtils() {
    }

    /**
     * refid is the serial, carid the car; region and type say where the form was opened from
     * (empty when not known).
     */
    public static void recordCarView(String serialId, String carId, String region, String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("refid", serialId);
        params.put("reftype", "car_model");
        params.put("carid", carId);
        params.put("pfrom_rgn", region);
        params.put("pfrom_type", type);
        Eventor.setPageParams(params);
    }
}
