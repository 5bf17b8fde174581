package com.drarono.ycbaselib.model.network;

import android.support.annotation.Keep;

/**
 * The api's answer envelope: {"status":1,"message":"...","data":...}; status 1 is success.
 */
@Keep
public class NetResult<T> {

    public static final int STATUS_SUCCESS = 1;

    public int status;
    public String message;
    public T data;

    public boolean isSuccess() {
        return status == STATUS_SUCCESS;
    }

    @Override
    public String toString() {
        return "NetResult{status=" + status + ", message='" + message + "', data=" + data + '}';
    }
}
