package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeReviewHeadBean {
    private String ratingCard;
    private int summarizeType;
    private String title;

    public void setRatingCard(String ratingCard) {
        this.ratingCard = ratingCard;
    }

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
