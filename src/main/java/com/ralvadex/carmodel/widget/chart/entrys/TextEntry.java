package com.ralvadex.carmodel.widget.chart.entrys;

import com.ralvadex.chart.library.data.Entry;

/**
 * A chart point that carries the text its marker shows. x is the year (0 when it is not a
 * number).
 */
public class TextEntry extends Entry {

    private final String text;

    public TextEntry(String year, float y, String text) {
        super(parseYear(year), y);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    private static float parseYear(String year) {
        try {
            return Float.parseFloat(year);
        } catch (Exception e) {
            return 0f;
        }
    }
}
