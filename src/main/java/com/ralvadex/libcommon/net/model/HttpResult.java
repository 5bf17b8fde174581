package com.ralvadex.libcommon.net.model;

import java.io.Serializable;

/**
 * An API answer: {"status":1,"message":"...","data":...}. Status 1 is success. originJsonString
 * holds the answer's raw JSON as it was received.
 */
public class HttpResult<T> implements Serializable {

    public static final int SUCC_STATE = 1;

    /**
     * Status the server gives when the session is no longer valid.
     */
    public static final int LOGIN_EXPIRED_STATE = 401;

    public int status;

    public String message;

    public T data;

    public transient String originJsonString;

    public boolean isSuccess() {
        return status == SUCC_STATE;
    }

    public boolean loginExpired() {
        return status == LOGIN_EXPIRED_STATE;
    }

    public T getData() {
        return data;
    }

    public HttpResult<T> setData(T data) {
        this.data = data;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "HttpResult{status=" + status + ", message='" + message + "', data=" + data + '}';
    }
}
