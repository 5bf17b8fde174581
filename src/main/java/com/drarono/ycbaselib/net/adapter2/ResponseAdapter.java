package com.drarono.ycbaselib.net.adapter2;

import android.os.SystemClock;
import android.util.Log;

import com.drarono.ycbaselib.model.network.NetworkResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Turns an OkHttp answer into the NetworkResponse that ResponseParser reads, and closes it.
 */
public final class ResponseAdapter {

    private ResponseAdapter() {
    }

    /** startTime is SystemClock.elapsedRealtime() taken before the call; the duration is logged. */
    public static NetworkResponse adapt(Response response, long startTime) throws IOException {
        try {
            Map<String, String> headers = new HashMap<>();
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            byte[] data = response.body() == null ? null : response.body().bytes();
            Log.d("ResponseAdapter", response.request().url() + " " + (SystemClock.elapsedRealtime() - startTime) + " ms");
            return new NetworkResponse(response.code(), data, headers);
        } finally {
            response.close();
        }
    }
}
