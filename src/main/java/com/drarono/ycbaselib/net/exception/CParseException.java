/*
 * Unchecked parse-failure exception that records the current thread and one stack frame into
 * location when it is constructed. It can carry an error code, the JSON text that failed and the
 * request builder. The setters return this, so callers can build it in one chained expression.
 */
package com.drarono.ycbaselib.net.exception;

import com.drarono.ycbaselib.net.RequestBuilder;

/**
 * 解析异常
 */
public class CParseException extends CException {
    @Deprecated
    public static final int EID = -2322;
    private static final long serialVersionUID = 3132128578218204998L;
    /**
     * Stays 0 unless setErrorCode is called.
     */
    public int errorCode;
    public String jsonString;
    @Deprecated
    public String location;
    private RequestBuilder reqBody;

    public CParseException() {
        super();
        captureLocation();
    }

    public CParseException(final String message) {
        super(message);
        captureLocation();
    }

    public CParseException(final String message, final Throwable cause) {
        super(message, cause);
        captureLocation();
    }

    public CParseException(final Throwable cause) {
        super(cause);
        captureLocation();
    }


    public CParseException setJsonString(String jsonString) {
        this.jsonString = jsonString;
        return this;
    }

    public RequestBuilder getReqBody() {
        return reqBody;
    }

    public CParseException setReqBody(RequestBuilder reqBody) {
        this.reqBody = reqBody;
        return this;
    }

    // records the thread name and one caller stack frame for debugging
    private void captureLocation() {
        try {
            final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            // Same fixed-depth frame pick as in CIOException: subclass constructors shift which
            // frame is named, and a stack of fewer than six frames throws, is printed, and leaves
            // location null.
            StackTraceElement element = stack[5];
            location = Thread.currentThread().getName() + "--> " + element.getFileName() + "--> " + element.getLineNumber() + "--> " + element.getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CParseException setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }
}
