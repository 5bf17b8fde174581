package com.ralvadex.libcommon.model;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The last of the app's own interceptors in the shared client. It holds no rule of its own: the
 * request goes on unchanged.
 */
public class MultiInterceptor implements Interceptor {

    private static final MultiInterceptor INSTANCE = new MultiInterceptor();

    public static MultiInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
