/*
 * Unchecked API-status error that carries a numeric code, a message and, optionally, the raw
 * response JSON. It can be built from a code and message, or from a NetResult whose status and
 * message are copied in. The setters return this so calls can be chained. getMessage reports the
 * msg field, and the static helper shows that message as a toast and logs it when it is given an
 * instance of this class.
 */
package com.drarono.ycbaselib.net.exception;

import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.tools.Logger;
import com.drarono.ycbaselib.tools.ToastUtil;

/**
 * api状态异常
 */
public class CApiException extends CException {

    //code
    public static final int COOLIE_LOST = 401;

    private static final long serialVersionUID = -5143101071713313135L;

    public String msg = "api error";

    @Deprecated
    private NetResult<?> netResult;

    /**
     * Stays -99 unless a constructor sets it; a null NetResult leaves both this and msg at their
     * defaults.
     */
    public int code = -99;

    public String jsonString;

    public CApiException() {
        super();
    }

    public CApiException(final int code, final String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Deprecated
    public CApiException(final NetResult<?> status) {
        if (status != null) {
            this.netResult = status;
            this.code = status.status;
            this.msg = status.message;
        }
    }

    @Deprecated
    public CApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public String getJsonString() {
        return jsonString;
    }

    public CApiException setJsonString(String jsonString) {
        this.jsonString = jsonString;
        return this;
    }

    @Override
    public String getMessage() {
        // Returns msg rather than the message passed to super, so the (String, Throwable)
        // constructor still reports "api error".
        return msg;
    }

    @Deprecated
    public static boolean onHandAPIException(Throwable exception) {
        boolean result = false;

        // Returns false for null or any other throwable type, and true after the toast and the
        // log.
        if (exception != null && exception instanceof CApiException) {
            CApiException apiException = (CApiException) exception;
            ToastUtil.show(apiException.getMessage());
            result = true;
            Logger.debug("jorvik", apiException.toString());
        }

        return result;
    }

    @Deprecated
    public NetResult<?> getNetResult() {
        return netResult;
    }

    @Deprecated
    public CApiException setNetResult(NetResult<?> netResult) {
        this.netResult = netResult;
        return this;
    }

    @Deprecated
    public CApiException(NetResult<?> netResult, String jsonString) {
        this(netResult);
        this.jsonString = jsonString;
    }
}
