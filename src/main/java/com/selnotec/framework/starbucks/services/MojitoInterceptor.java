package com.selnotec.framework.starbucks.services;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The collector's interceptor on the image and web clients. It passes each request on; while the
 * collector is closed (see Starbucks) it records nothing.
 */
public class MojitoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
