package com.ralvadex.carmodel.bean;

import java.util.List;

public class ChartBean {
    public String dataSource;
    public String guidePrice;
    public List<ResultData> resultList;
    public String title;
    public int showStatus;
}
