package com.ralvadex.carmodel.bean.param;

import java.util.List;

public class TableRowBean {
    private List<TableCellBean> items;
    private String name;

    public List<TableCellBean> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }
}
