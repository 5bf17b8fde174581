package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;

import java.util.List;

public class GiftCouponBigBean {
    public List<MultiTypeRedPacketBean.CouponListBean> couponList;

    public static class CouponBean {
    }
}
