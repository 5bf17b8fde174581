package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeCommonTitleHeight70TextBean {
    public String title;
}
