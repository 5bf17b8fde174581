package com.ralvadex.carservice.view;

/**
 * The coupon obtaining page: the result of a claim, the coupon's picture, the end of loading.
 */
public interface CouponObtainView {
    void showResultDialog(String title, String msg);

    void showImage(String imagePath);

    void hideLoading();
}
