package com.ralvadex.personalcenter.model;

/**
 * A styled range of a feedback text: the characters from start (inclusive) to end (exclusive)
 * take the colour (e.g. "#3377FF") and, when url is set, open it on a tap.
 */
public class TextStyle {
    public int start;
    public int end;
    public String color;
    public String url;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }
}
