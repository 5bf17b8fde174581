package com.drarono.ycbaselib.net;

/**
 * One answer as a callback gets it: the answer text, and the data parsed for that callback
 * (result, data and netResult are the same object). error is set when the request failed.
 */
public class NetResponse<T> {

    /** The answer text; rawData, rawResponse and responseString hold the same text. */
    public String body;
    public String rawData;
    public String rawResponse;
    public String responseString;
    public byte[] bytes;

    public T result;
    public T data;
    public T netResult;

    /** The envelope's message, success or not; null when the text did not parse. */
    public String message;

    public Throwable error;
    /** The text came from the response store, not from the network. */
    public boolean fromCache;

    public void setBody(String text) {
        body = rawData = rawResponse = responseString = text;
    }

    public void setData(T value) {
        result = data = netResult = value;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
