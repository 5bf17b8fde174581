/*
 * Returns a new default-configured Gson on every call, with nothing cached.
 */
package com.ralvadex.taoche.utils;

import com.google.gson.Gson;

/**
 * 每次返回一个新的Gson实例
 */
public class GsonProvider {
    public static Gson newGson() {
        return new Gson();
    }
}
