package com.ralvadex.carmodel.bean;

import java.util.List;

public class ChartBean {
    public String dataSource;
    public String guidePrice;
    public List<?> resultList;
    public int showStatus;
}
