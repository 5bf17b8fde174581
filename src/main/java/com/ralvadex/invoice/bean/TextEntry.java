package com.ralvadex.invoice.bean;

import com.ralvadex.chart.library.data.Entry;

/**
 * A chart point that carries the text its marker shows. x is the year (0 when it is not a
 * number).
 */
public class TextEntry extends Entry {

    private final String mMessage;

    public TextEntry(String year, float y, String message) {
        super(parseYear(year), y);
        this.mMessage = message;
    }

    public String getmMessage() {
        return mMessage;
    }

    private static float parseYear(String year) {
        try {
            return Float.parseFloat(year);
        } catch (Exception e) {
            return 0f;
        }
    }
}
