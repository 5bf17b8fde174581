package com.ralvadex.carmodel.bean;

import java.util.List;

public class ImportCarGroupBean {
    private boolean isMore;
    private List<ImportCarBean> list;

    public boolean isIsMore() {
        return isMore;
    }

    public List<ImportCarBean> getList() {
        return list;
    }
}
