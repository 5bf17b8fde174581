package com.ralvadex.chart.library.bean;

/**
 * One price written under a chart: its title and its value.
 */
public class Bottom {
    public String title;
    public String value;
}
