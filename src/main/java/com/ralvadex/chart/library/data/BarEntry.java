package com.ralvadex.chart.library.data;

/**
 * One bar: centred at x, reaching from 0 to y.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
