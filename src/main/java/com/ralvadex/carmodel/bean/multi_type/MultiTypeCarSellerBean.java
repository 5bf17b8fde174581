package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;

public class MultiTypeCarSellerBean {
    private CarModelSellCommonSellerBean bean;
    private boolean showBottomLine;

    public CarModelSellCommonSellerBean getBean() {
        return bean;
    }

    public void setBean(CarModelSellCommonSellerBean bean) {
        this.bean = bean;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }
}
