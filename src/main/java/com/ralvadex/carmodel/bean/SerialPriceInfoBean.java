package com.ralvadex.carmodel.bean;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

public class SerialPriceInfoBean implements IBaseBean {
    public int type_id;
    public String topicId;
    public String serialName;
    public int loanState;
    public String serialId;
    public String image;
    public String referPriceRange;
    public String cutPrice;
    public int showEnquiry;
    public CarMarketBean carMarket;

    @Override
    public int getStateType() {
        return type_id;
    }

    /**
     * The market offer the price card links to.
     */
    public static class CarMarketBean {
        public String type;
        public String value;
    }
}
