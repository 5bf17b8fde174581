package com.ralvadex.clues.utils;

import com.google.gson.Gson;

/**
 * The one Gson instance of the clue pages.
 */
public class GsonHolder {

    private static final Gson GSON = new Gson();

    private GsonHolder() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
