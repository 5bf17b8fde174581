package com.drarono.ycbaselib.net.exception;

import com.drarono.ycbaselib.model.network.NetResult;

/**
 * An answer whose status is not success; code and msg come from the answer.
 */
public class ApiException extends CApiException {

    public ApiException(int code, String msg) {
        super(code, msg == null ? "api error" : msg);
    }

    public static ApiException fromResult(NetResult<?> result) {
        return result == null ? new ApiException(-99, null) : new ApiException(result.status, result.message);
    }

    public static ApiException from(NetResult<?> result) {
        return fromResult(result);
    }
}
