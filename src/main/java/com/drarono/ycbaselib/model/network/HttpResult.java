/*
 * Generic envelope for an HTTP response holding a numeric status, a message, the raw JSON and
 * typed data. isSuccess is true when status equals 1 or the capitalized Status string is non-null,
 * whatever its value; setData returns this for chaining.
 */
package com.drarono.ycbaselib.model.network;

import android.support.annotation.Keep;

/**
 * 保存Http结果信息的基类
 */
@Keep
public class HttpResult<T> {

    public static final int SUCC_STATE = 1;//正常

    public int status;

    public String originJsonString;

    public String message;

    public T data;

    public String Status;

    @Override
    public String toString() {
        return "HttpResult{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public boolean isSuccess() {
        return status == SUCC_STATE||Status!=null;
    }

    public HttpResult<T> setData(T data) {
        this.data = data;
        return this;
    }
}
