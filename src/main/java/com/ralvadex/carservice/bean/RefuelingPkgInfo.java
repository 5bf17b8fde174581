package com.ralvadex.carservice.bean;

import java.util.List;

/**
 * The refuel coupon package on sale: whether the activity runs, its texts and rules
 * (activityInfo), the coupons it holds (pkgInfo) and the banners above it.
 */
public class RefuelingPkgInfo {

    private boolean activityEnable;
    private ActivityInfo activityInfo;
    private PkgInfo pkgInfo;
    private List<Banner> bannerInfo;

    public boolean isActivityEnable() {
        return activityEnable;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public PkgInfo getPkgInfo() {
        return pkgInfo;
    }

    public List<Banner> getBannerInfo() {
        return bannerInfo;
    }

    /**
     * The activity a package is bought in (activityNo and the product id it sells) and its texts.
     */
    public static class ActivityInfo {
        private String activityNo;
        private String activityProductId;
        private String activityTitle;
        private String couponDeadline;
        private String buyCouponTxt;
        private String gasStationTitle;
        private String rolesTitle;
        private String rolesTxt;
        private boolean allowBuy;

        public String getActivityNo() {
            return activityNo;
        }

        public String getActivityProductId() {
            return activityProductId;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getCouponDeadline() {
            return couponDeadline;
        }

        public String getBuyCouponTxt() {
            return buyCouponTxt;
        }

        public String getGasStationTitle() {
            return gasStationTitle;
        }

        public String getRolesTitle() {
            return rolesTitle;
        }

        public String getRolesTxt() {
            return rolesTxt;
        }

        public boolean isAllowBuy() {
            return allowBuy;
        }
    }

    /**
     * The coupons of the package.
     */
    public static class PkgInfo {
        private int pkgCouponNum;
        private List<CouponBean> couponList;

        public int getPkgCouponNum() {
            return pkgCouponNum;
        }

        public List<CouponBean> getCouponList() {
            return couponList;
        }
    }

    /**
     * One coupon of the package: its value and the condition of use, both as text.
     */
    public static class CouponBean {
        private String amount;
        private String useTxt;

        public String getAmount() {
            return amount;
        }

        public String getUseTxt() {
            return useTxt;
        }
    }

    public static class Banner {
        private String bannerPic;
        private String targetUrl;

        public String getBannerPic() {
            return bannerPic;
        }

        public String getTargetUrl() {
            return targetUrl;
        }
    }
}
