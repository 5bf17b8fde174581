package com.ralvadex.clues.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The dealers taking part in a purchase-gift activity.
 */
public class GiftDealerListBean {

    public ArrayList<DealerBean> dealerList;

    /**
     * A dealer; it travels in intents as a Serializable extra.
     */
    public static class DealerBean implements Serializable {
        public String id;
        public String name;
        public String code;
        public String address;
        public String distance;
        public String tel;
        public String logo;
        public String latitude;
        public String longitude;
        public List<GiftCouponBean> couponList;
    }
}
