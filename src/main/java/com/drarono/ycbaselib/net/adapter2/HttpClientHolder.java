package com.drarono.ycbaselib.net.adapter2;

import com.drarono.ycbaselib.net.HttpClient;

import okhttp3.OkHttpClient;

/**
 * The app's shared OkHttp client (the one HttpClient sends through, with the API setting), for
 * callers that build their own okhttp3 requests.
 */
public final class HttpClientHolder {

    private HttpClientHolder() {
    }

    public static OkHttpClient getInstance() {
        return HttpClient.getInstance().getOkHttpClient();
    }
}
