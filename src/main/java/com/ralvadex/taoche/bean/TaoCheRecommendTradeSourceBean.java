package com.ralvadex.taoche.bean;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

/**
 * A recommended used car (also a car of a dealer's shop): a used-car list entry; type 2 is shown
 * in the second style, and the last row of a list hides its bottom line.
 */
public class TaoCheRecommendTradeSourceBean extends TaoCheUsedCarListBean {
    public int type;
    private boolean showBottomLine = true;

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }
}
