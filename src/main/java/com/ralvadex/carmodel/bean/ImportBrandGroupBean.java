package com.ralvadex.carmodel.bean;

import java.util.List;

public class ImportBrandGroupBean {
    private String group;
    private List<ImportBrandBean> items;

    public String getGroup() {
        return group;
    }

    public List<ImportBrandBean> getItems() {
        return items;
    }
}
