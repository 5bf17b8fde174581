/*
 * IO-failure exception that records the current thread and one stack frame into location each time
 * it is constructed. It can also carry a free-text description, which defaults to "N/A", and the
 * RequestBuilder of the failed request. desc and setReqBody return this for chaining.
 */
package com.drarono.ycbaselib.net.exception;

import com.drarono.ycbaselib.net.RequestBuilder;

/**
 * IO异常
 */
public class CIOException extends CException {

    @Deprecated
    public static final int EID = -2321;
    private static final long serialVersionUID = 7729676731472012868L;
    private String description = "N/A";
    @Deprecated
    public String location;
    private RequestBuilder reqBody;

    public CIOException() {
        super();
        captureLocation();
    }

    public CIOException(final String message) {
        super(message);
        captureLocation();
    }

    public CIOException(final String message, final Throwable cause) {
        super(message, cause);
        captureLocation();
    }

    public CIOException(final Throwable cause) {
        super(cause);
        captureLocation();
    }

    public String getDesc() {
        return description;
    }

    public CIOException desc(String desc) {
        this.description = desc;
        return this;
    }

    public RequestBuilder getReqBody() {
        return reqBody;
    }

    public CIOException setReqBody(RequestBuilder reqBody) {
        this.reqBody = reqBody;
        return this;
    }

    // records the thread name and one caller stack frame for debugging
    private void captureLocation() {
        try {
            final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            // Picks the frame at a fixed depth from the top of the stack, so extra constructor
            // layers in a subclass shift which caller is named. A stack shorter than six frames
            // throws here; that is caught and printed, and location stays null.
            StackTraceElement element = stack[5];
            location = Thread.currentThread().getName() + "--> " + element.getFileName() + "--> " + element.getLineNumber() + "--> " + element.getMethodName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
