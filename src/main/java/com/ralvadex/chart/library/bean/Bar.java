package com.ralvadex.chart.library.bean;

/**
 * One bar of a price chart: xAxis is the price range "start-end", yAxis the number of cars in it.
 */
public class Bar {
    public String xAxis;
    public String yAxis;
}
