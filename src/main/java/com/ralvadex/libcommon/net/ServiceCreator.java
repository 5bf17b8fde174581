package com.ralvadex.libcommon.net;

/**
 * Retrofit services on the shared client.
 */
public class ServiceCreator {

    public static <S> S create(Class<S> service) {
        return HttpClient.create(service);
    }
}
