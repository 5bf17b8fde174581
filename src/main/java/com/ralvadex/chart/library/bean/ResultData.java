package com.ralvadex.chart.library.bean;

import java.util.List;

/**
 * The chart of one period: its bars and line, the prices under it, and the extra costs.
 */
public class ResultData {
    public String monthDes;
    public List<Bar> bars;
    public List<Line> lines;
    public List<Bottom> bottom;
    private String otherPrice;
    private String noFacePrice;

    public String getOtherPrice() {
        return otherPrice;
    }

    public String getNoFacePrice() {
        return noFacePrice;
    }
}
