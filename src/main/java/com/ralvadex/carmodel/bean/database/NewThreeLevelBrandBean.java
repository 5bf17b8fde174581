package com.ralvadex.carmodel.bean.database;

import java.util.List;

public class NewThreeLevelBrandBean {
    public List<NewThreeLevelBrandBean.ListBean> list;

    public static class ListBean {
    }
}
