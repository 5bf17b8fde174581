package com.ralvadex.carmodel.bean;

public class YchCouponPreBean {
    public YchCouponPreBean.YCHPackageSwitchBean YCHPackageSwitch;

    public static class YCHPackageSwitchBean {
        public String endTime;
    }
}
