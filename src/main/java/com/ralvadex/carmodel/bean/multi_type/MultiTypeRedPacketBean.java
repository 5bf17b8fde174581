package com.ralvadex.carmodel.bean.multi_type;

import java.util.List;

public class MultiTypeRedPacketBean {
    private List<MultiTypeRedPacketBean.CouponListBean> couponList;
    private String id;
    private String payAmount;
    private String serialId;
    private String type;

    public List<MultiTypeRedPacketBean.CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<MultiTypeRedPacketBean.CouponListBean> couponList) {
        this.couponList = couponList;
    }

    public String getId() {
        return id;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getType() {
        return type;
    }

    public static class CouponListBean {
        private String couponAmount;
        private String couponName;
        private String couponTip;
        private int couponType;

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponTip() {
            return couponTip;
        }

        public int getCouponType() {
            return couponType;
        }
    }

    public static class CouponBean {
    }
}
