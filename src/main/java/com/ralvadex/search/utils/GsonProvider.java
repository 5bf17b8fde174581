/*
 * Supplies a new default Gson instance on every call, unconfigured.
 */
package com.ralvadex.search.utils;

import com.google.gson.Gson;

public class GsonProvider {
    public static Gson createGson(){
        return new Gson();
    }
}
