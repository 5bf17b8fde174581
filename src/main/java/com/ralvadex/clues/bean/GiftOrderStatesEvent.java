package com.ralvadex.clues.bean;

/**
 * Posted on the EventBus when an order detail has been loaded, so that the order list can update
 * that order's status and coupons.
 */
public class GiftOrderStatesEvent {

    public RedPacketDetailBean mBean;

    public GiftOrderStatesEvent setBean(RedPacketDetailBean bean) {
        this.mBean = bean;
        return this;
    }
}
