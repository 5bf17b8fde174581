package com.ralvadex.clues.bean;

import java.util.ArrayList;

/**
 * A purchase-gift order with its activity, its dealer and, for a pushed activity, all the dealers
 * that take part.
 */
public class RedPacketDetailBean {

    private OrderBean order;
    private ActiveInfo active;
    private GiftDealerListBean.DealerBean dealer;
    private ArrayList<GiftDealerListBean.DealerBean> dealerList;

    public OrderBean getOrder() {
        return order;
    }

    public ActiveInfo getActive() {
        return active;
    }

    public GiftDealerListBean.DealerBean getDealer() {
        return dealer;
    }

    public ArrayList<GiftDealerListBean.DealerBean> getDealerList() {
        return dealerList;
    }
}
