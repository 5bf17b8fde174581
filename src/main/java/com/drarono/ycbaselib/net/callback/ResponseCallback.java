package com.drarono.ycbaselib.net.callback;

/**
 * A NetErrorCallback whose caller overrides only onSuccess(T) and onError (the answer and the
 * failure of one request).
 */
public class ResponseCallback<T> extends NetErrorCallback<T> {
}
