package com.drarono.ycbaselib.net.params;

/**
 * What a request tells the user (the "em" a callback carries): the toast after success, the
 * toast after a failure, the text of a loading indicator, and the api statuses that show no
 * failure toast.
 */
public class HttpParamsBuilder {

    public String successMsg;
    public String errorMsg;
    public String loadingText;
    public int[] silentCodes;

    public static HttpParamsBuilder create() {
        return new HttpParamsBuilder();
    }

    public static HttpParamsBuilder getInstance() {
        return new HttpParamsBuilder();
    }

    /** Toast after success. */
    public HttpParamsBuilder create(String successMsg) {
        this.successMsg = successMsg;
        return this;
    }

    public HttpParamsBuilder build(String successMsg) {
        return create(successMsg);
    }

    /** Api errors with these statuses show no failure toast. */
    public HttpParamsBuilder build(int... silentCodes) {
        this.silentCodes = silentCodes;
        return this;
    }

    /** Toast after a failure. */
    public HttpParamsBuilder buildErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public HttpParamsBuilder text(String errorMsg) {
        return buildErrorMsg(errorMsg);
    }

    public HttpParamsBuilder setMessage(String errorMsg) {
        return buildErrorMsg(errorMsg);
    }

    public HttpParamsBuilder message(String errorMsg) {
        return buildErrorMsg(errorMsg);
    }

    public HttpParamsBuilder setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    public boolean isSilent(int code) {
        if (silentCodes != null) {
            for (int c : silentCodes) {
                if (c == code) {
                    return true;
                }
            }
        }
        return false;
    }
}
