package com.ralvadex.chart.library.bean;

/**
 * The two price charts of a car: the bare car price and the on-the-road price.
 */
public class CarAllPriceChartBean {
    public ChartBean chartBeanLuoCheJia;
    public ChartBean chartBeanLuoDiJia;
}
