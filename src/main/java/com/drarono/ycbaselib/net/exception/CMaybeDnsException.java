/*
 * CIOException variant that also holds the failed RequestBuilder and its NetCallback in public
 * fields, plus a type tag, so the code that catches it can reach both. The shorter constructors
 * fill in a null cause and a default message.
 */
package com.drarono.ycbaselib.net.exception;

import com.drarono.ycbaselib.net.RequestBuilder;
import com.drarono.ycbaselib.net.callback.NetCallback;

public class CMaybeDnsException extends CIOException {
    public NetCallback callback;
    public RequestBuilder reqBody;

    /**
     * Zero until setType is called, which matches none of the TYPE_ constants.
     */
    public int type;
    public static final int TYPE_IO = 0x01;
    public static final int TYPE_PARSE = 0x02;
    public static final int TYPE_SOCKET = 0x03;

    public CMaybeDnsException(RequestBuilder reqBody, NetCallback callback) {
        this(null, reqBody, callback);
    }

    public CMaybeDnsException(Throwable cause, RequestBuilder reqBody, NetCallback callback) {
        this(cause, "not found response data, may be Dns interceprt!!!", reqBody, callback);
    }

    public CMaybeDnsException(Throwable cause, String message, RequestBuilder reqBody, NetCallback callback) {
        super(message, cause);
        setReqBody(reqBody);
        this.callback = callback;
    }

    @Override
    public CMaybeDnsException setReqBody(RequestBuilder reqBody) {
        // Keeps the superclass's private copy and this public field the same, and returns the
        // subtype so chained calls keep it.
        super.setReqBody(reqBody);
        this.reqBody = reqBody;
        return this;
    }

    public CMaybeDnsException setType(int type) {
        this.type = type;
        return this;
    }
}
