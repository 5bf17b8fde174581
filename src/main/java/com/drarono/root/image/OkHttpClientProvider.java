package com.drarono.root.image;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The HTTP client the image library downloads with. It is a client of its own: image hosts are
 * not the API, so the API setting does not apply to it. setClient replaces it (for example with
 * one that carries more interceptors); the loaders always use the current one.
 */
public class OkHttpClientProvider {

    private static volatile OkHttpClient client = new OkHttpClient();

    private static final Call.Factory FACTORY = new Call.Factory() {
        @Override
        public Call newCall(Request request) {
            return client.newCall(request);
        }
    };

    public static OkHttpClient getClient() {
        return client;
    }

    public static void setClient(OkHttpClient okHttpClient) {
        if (okHttpClient != null) client = okHttpClient;
    }

    /**
     * A call factory that always uses the current client.
     */
    public static Call.Factory getClientFactory() {
        return FACTORY;
    }
}
