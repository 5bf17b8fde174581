package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;

public class MultiTypeSummarizeReviewHeadBean {
    private KobeiListBean.RatingCard ratingCard;
    private int summarizeType;
    private String title;

    public void setRatingCard(KobeiListBean.RatingCard ratingCard) {
        this.ratingCard = ratingCard;
    }

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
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
