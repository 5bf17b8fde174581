package com.ralvadex.invoice.bean;

import java.util.List;

/**
 * The price-trend charts of a serial, one per span of months; showStatus 1 means they are shown.
 */
public class LineChartBean {
    public int showStatus;
    public String title;
    public List<LineChart> resultList;

    public static class LineChart {
        public int monthNum;
        public String monthDes;
        public List<LinePoint> points;
        /** The values of the y axis' ticks, from the bottom. */
        public float[] yAxes;
        public CarCount carCount;
    }

    /** When the serial was renewed: months above 12 fall in the next year. */
    public static class CarCount {
        public int month;
    }
}
