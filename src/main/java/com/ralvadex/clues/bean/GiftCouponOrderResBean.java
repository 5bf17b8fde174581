package com.ralvadex.clues.bean;

import java.util.List;

/**
 * One page of the user's gift orders.
 */
public class GiftCouponOrderResBean {
    public List<GiftCouponOrderOverallBean> list;
}
