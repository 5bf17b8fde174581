package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeCommonTitleTextBean {
    public String title;
}
