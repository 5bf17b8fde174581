package com.ralvadex.taoche.bean;

import com.drarono.viewmodel.usedcar.model.CarLabelsBean;

import java.util.List;

/** A recommended used car (also a car of a dealer's shop). type 2 is shown in the second style. */
public class TaoCheRecommendTradeSourceBean {
    public String uCarId;
    public String serialId;
    public String carName;
    public String coverUrl;
    public String displayPrice;
    public String financialPrice;
    public String source;
    public String licenseDate;
    public String drivingMileage;
    public List<CarLabelsBean> labels;
    public int type;
    private boolean showBottomLine = true;

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }
}
