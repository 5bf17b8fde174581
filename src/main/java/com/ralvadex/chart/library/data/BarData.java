package com.ralvadex.chart.library.data;

/**
 * The bar series of a chart: the width of each bar in x units, and the stretch of bars drawn in
 * the foreground.
 */
public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;
    private HighLightData foreGroundData;

    public BarData(BarDataSet... sets) {
        super(sets);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public HighLightData getForeGroundData() {
        return foreGroundData;
    }

    public void setForeGroundData(HighLightData foreGroundData) {
        this.foreGroundData = foreGroundData;
    }
}
