package com.ralvadex.invoice.bean;

/**
 * One point of the price-trend chart.
 */
public class LinePoint {
    public float xAxis;
    public float yAxis;

    public float getXAxis() {
        return xAxis;
    }
}
