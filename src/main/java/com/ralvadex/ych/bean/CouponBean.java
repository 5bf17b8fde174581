package com.ralvadex.ych.bean;

import java.util.List;

/** The coupons the user may use (get_coupon_list). */
public class CouponBean {
    private List<CouPon> list;

    public List<CouPon> getList() {
        return list;
    }

    public static class CouPon {
        private String couponId;
        private String couponName;
        private String couponValue;

        public String getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponValue() {
            return couponValue;
        }
    }
}
