package com.ralvadex.news.model.itemmodel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tab (label) of a car model's news page, with its child labels.
 */
public class NewsItemLabelBean implements Serializable {
    private int tableId;
    private String showName;
    private ArrayList<NewsItemLabelBean> childs;

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public ArrayList<NewsItemLabelBean> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<NewsItemLabelBean> childs) {
        this.childs = childs;
    }
}
