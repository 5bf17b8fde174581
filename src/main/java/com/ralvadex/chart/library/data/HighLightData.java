package com.ralvadex.chart.library.data;

/**
 * A stretch of the line of a combined chart, given by the indexes of its first and last points:
 * the bars under that stretch are drawn in the foreground (at full opacity).
 */
public class HighLightData {

    private int startIndex = -1;
    private int endIndex = -1;

    public void setData(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
