/*
 * Replaces any part that StringUtils.isEmpty reports as empty with "" and joins the two with one
 * space, so the space is present even when both parts are empty.
 */
package com.ralvadex.search.utils;

import com.ralvadex.libcommon.tools.StringUtils;

public class TextJoiner {

    public static String join(String model, String promotion) {
        model = StringUtils.isEmpty(model) ? "" : model;
        promotion = StringUtils.isEmpty(promotion) ? "" : promotion;
        return model + " " + promotion;
    }

}
