package com.ralvadex.chart.library.bean;

import java.util.List;

/**
 * A price chart as the server sends it: one ResultData per period; showStatus 1 means it is
 * shown.
 */
public class ChartBean {
    public String title;
    public String dataSource;
    public String guidePrice;
    public int showStatus;
    public List<ResultData> resultList;
}
