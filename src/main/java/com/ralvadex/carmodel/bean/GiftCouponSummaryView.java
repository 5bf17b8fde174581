package com.ralvadex.carmodel.bean;

public class GiftCouponSummaryView {
    private int visibility;

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
