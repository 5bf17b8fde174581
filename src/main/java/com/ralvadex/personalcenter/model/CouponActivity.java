package com.ralvadex.personalcenter.model;

/**
 * The coupon campaign from the app config: the coupon section and the picture the coupon page
 * shows.
 */
public class CouponActivity {
    public YchCouponBean ychCoupon;

    public YchCouponBean getYchCoupon() {
        return ychCoupon;
    }

    public static class YchCouponBean {
        public String imageUrlDesc;

        public String getImageUrlDesc() {
            return imageUrlDesc;
        }
    }
}
