package com.drarono.root.image;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The HTTP client the image library downloads with. It is a client of its own: image hosts are
 * not the API, so the API setting does not apply to it.
 */
public class OkHttpClientProvider {

    /**
     * The client as the image loader sees it: something that makes calls.
     */
    public interface Client extends Call.Factory {
        OkHttpClient okHttpClient();
    }

    private static volatile OkHttpClient client = new OkHttpClient();

    private static final Client CLIENT = new Client() {
        @Override
        public Call newCall(Request request) {
            return client.newCall(request);
        }

        @Override
        public OkHttpClient okHttpClient() {
            return client;
        }
    };

    public static Client getClient() {
        return CLIENT;
    }

    public static void setClient(OkHttpClient okHttpClient) {
        if (okHttpClient != null) client = okHttpClient;
    }

    /**
     * A call factory that always uses the current client.
     */
    public static Call.Factory getClientFactory() {
        return CLIENT;
    }
}
