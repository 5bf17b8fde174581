package com.ralvadex.chart.library.data;

/**
 * The line series of a chart. With cubic animation the lines are revealed from left to right when
 * the chart animates; otherwise they rise from the bottom.
 */
public class LineData extends ChartData<LineDataSet> {

    private boolean cubicAnimate;

    public LineData(LineDataSet... sets) {
        super(sets);
    }

    public boolean isCubicAnimate() {
        return cubicAnimate;
    }

    public void setCubicAnimate(boolean cubicAnimate) {
        this.cubicAnimate = cubicAnimate;
    }
}
