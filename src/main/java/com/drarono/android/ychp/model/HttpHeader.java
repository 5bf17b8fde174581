package com.drarono.android.ychp.model;

/**
 * One header of a recorded request or response. A transaction keeps its headers as a JSON list of
 * these (name, value), which the request and response tabs read back with Gson.
 */
public class HttpHeader {

    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
