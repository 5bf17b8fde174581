package com.ralvadex.personalcenter.model;

/**
 * An item of the personal centre's feed: a mall product (type 1) or a resource card (any other type).
 */
public class MallInfo {
    public int id;
    public int type;
    public String button;
    public String productName;
    public String productCoinPrice;
    public String productImageUrl;
    public int presale;
    public String resTitle;
    public String resImageUrl;
    public String resTargetUrl;
    public String resButton;
    public int resNeedLogin;

    public String getProductName() {
        return productName;
    }

    public String getProductCoinPrice() {
        return productCoinPrice;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getResTitle() {
        return resTitle;
    }

    public String getResImageUrl() {
        return resImageUrl;
    }

    public String getResTargetUrl() {
        return resTargetUrl;
    }

    public String getResButton() {
        return resButton;
    }

    public static final int TYPE_PRODUCT = 1;

    public static boolean isMallType(int type) {
        return type == TYPE_PRODUCT;
    }

    public boolean isPresale() {
        return presale == 1;
    }

    public boolean isResNeedLogin() {
        return resNeedLogin == 1;
    }
}
