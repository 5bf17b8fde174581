/*
 * Row wrapper for a tools list whose type marks it as a title row or an item row. The setters
 * return this, so a row can be built in one chained expression.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.homepage.NewActivityModel;

public class AllToolsWrapperBean {

    /**
     * Values for type: TYPE_TITLE rows use title, and TYPE_ITEM rows use itemBean.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    public boolean fillViewDisplay;

    //分两页，0表示第一页，1表示第二页
    public int adapterType;

    public boolean isFillViewDisplay() {
        return fillViewDisplay;
    }

    public AllToolsWrapperBean setFillViewDisplay(boolean fillViewDisplay) {
        this.fillViewDisplay = fillViewDisplay;
        return this;
    }

    public int getAdapterType() {
        return adapterType;
    }

    /**
     * Expected to be 0 or 1 as the page comment says; other values are stored without a check.
     */
    public AllToolsWrapperBean setAdapterType(int adapterType) {
        this.adapterType = adapterType;
        return this;
    }

    /**
     * 如果是标题 存在本字段
     */
    public String title;

    public int type;

    public AllToolsWrapperBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public AllToolsWrapperBean setType(int type) {
        this.type = type;
        return this;
    }

    public AllToolsWrapperBean setItemBean(NewActivityModel.NewActivity itemBean) {
        this.itemBean = itemBean;
        return this;
    }

    /**
     * 如果是Item 存在本字段
     */
    public NewActivityModel.NewActivity itemBean;

    public NewActivityModel.NewActivity getItemBean() {
        return itemBean;
    }

}
