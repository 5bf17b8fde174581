package com.ralvadex.libcommon.net;

import io.reactivex.Observable;

/**
 * GET requests through HttpClient's Request.
 */
public class HttpClientRx {

    public static <T> HttpClient.Request<T> requestGet(Observable<? extends T> observable) {
        return HttpClient.request(observable);
    }
}
