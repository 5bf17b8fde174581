/*
 * Immutable result of a synchronous request: the parsed value, status code, message and raw
 * response text. Outside this package it is created through succ, which passes all four values
 * through unchanged.
 */
package com.drarono.ycbaselib.net.netwrok;

import android.support.annotation.Keep;

@Keep
public class SyncRequestResult<T> {

    public final T result;
    public final int code;
    public final String msg;
    public final String responseString;

    SyncRequestResult(T result, int code, String msg, String responseString) {
        this.result = result;
        this.code = code;
        this.msg = msg;
        this.responseString = responseString;
    }

    public static <P> SyncRequestResult<P> succ(P result, int code, String msg, String responseString) {
        return new SyncRequestResult<P>(result, code, msg, responseString);
    }
}
