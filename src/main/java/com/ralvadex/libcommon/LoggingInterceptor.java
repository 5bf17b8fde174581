package com.ralvadex.libcommon;

import com.ralvadex.libcommon.tools.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * In debug builds, logs each request (method and url) and its answer (code and time taken).
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!AppGlobals.isDebug()) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        Logger.log(TAG, "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Logger.log(TAG, "<-- failed " + request.url() + ": " + e);
            throw e;
        }
        long took = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Logger.log(TAG, "<-- " + response.code() + " " + request.url() + " (" + took + "ms)");
        return response;
    }
}
