package com.ralvadex.libcommon.net;

import okhttp3.Interceptor;

/**
 * Adds interceptors to the shared client of NetClientManager.
 */
public class InterceptorRegistry {

    public static void addInterceptor(Interceptor interceptor) {
        NetClientManager.addInterceptor(interceptor);
    }
}
