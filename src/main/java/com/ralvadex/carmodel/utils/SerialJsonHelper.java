package com.ralvadex.carmodel.utils;

import com.google.gson.Gson;
import com.ralvadex.carmodel.database.model.Serial;

/**
 * Turns a serial of the car picker into the serial kept in the local database, field by field
 * through their common JSON form.
 */
public class SerialJsonHelper {

    private SerialJsonHelper() {
    }

    public static Serial convert(com.ralvadex.cardao.bean.Serial serial) {
        if (serial == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(serial), Serial.class);
    }
}
