package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;

public class MultiTypeSummarizeReviewHeadBean extends MultiTypeSummarizeBaseBean {
    private KobeiListBean.RatingCard ratingCard;
    private String title;

    public void setRatingCard(KobeiListBean.RatingCard ratingCard) {
        this.ratingCard = ratingCard;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public KobeiListBean.RatingCard getRatingCard() {
        return ratingCard;
    }

    public String getTitle() {
        return title;
    }
}
