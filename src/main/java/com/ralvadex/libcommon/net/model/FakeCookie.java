package com.ralvadex.libcommon.net.model;

/**
 * A cookie the API set: name and value.
 */
public class FakeCookie {

    private final String name;
    private final String value;

    public FakeCookie(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }
}
