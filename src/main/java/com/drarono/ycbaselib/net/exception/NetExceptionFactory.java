package com.drarono.ycbaselib.net.exception;

import com.drarono.ycbaselib.model.network.NetResult;

/**
 * Turns a failed answer into the exception handed to callbacks.
 */
public class NetExceptionFactory {

    private NetExceptionFactory() {
    }

    public static CApiException fromResult(NetResult<?> result) {
        return ApiException.fromResult(result);
    }

    public static CApiException create(NetResult<?> result) {
        return ApiException.fromResult(result);
    }

    /** With the raw answer text kept on the exception. */
    public static CApiException create(NetResult<?> result, String json) {
        return ApiException.fromResult(result).setJsonString(json);
    }
}
