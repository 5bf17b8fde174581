package com.ralvadex.chart.library.data;

/**
 * Where a chart shows its x-axis marker: at the x value, with a dashed line down to the axis, and
 * at heightRatio of the drawing area's height from its top.
 */
public class XAxisMarkerData {

    private final float x;
    private final float heightRatio;

    public XAxisMarkerData(float x, float heightRatio) {
        this.x = x;
        this.heightRatio = heightRatio;
    }

    public float getX() {
        return x;
    }

    public float getHeightRatio() {
        return heightRatio;
    }
}
