package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarStyleSummaryBean;

public class MultiTypeSummarizeCarStyleItemBean extends MultiTypeSummarizeBaseBean {
    private CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean mSaleStatusListBean;
    private String masterId;
    private int pos;

    public CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean getmSaleStatusListBean() {
        return mSaleStatusListBean;
    }

    public void setmSaleStatusListBean(CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean mSaleStatusListBean) {
        this.mSaleStatusListBean = mSaleStatusListBean;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

}
