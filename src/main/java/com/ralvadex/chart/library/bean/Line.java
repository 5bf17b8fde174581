package com.ralvadex.chart.library.bean;

/**
 * One point of a price chart's line; status 1 marks the points of the highlighted stretch.
 */
public class Line {
    public int status;
    public String xAxis;
    public String yAxis;
}
