package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeEmptyDealerBean {
    public int type;
}
