package com.ralvadex.carmodel.bean.multi_type;

public class MultyTypeDiffConfigDetailCompareBean {
    public String categoryName;
    public String insertConfigSum;
    public String preCarName;
}
