/*
 * OkHttp interceptor that rebuilds the outgoing request without any changes and passes it on down
 * the chain.
 */
package com.ralvadex.shortvideo.base;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .build());
    }
}
