package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import java.util.List;

public class KobeiListBean {
    public List<ConditionBeen> list;
    private RatingCard ratingCard;

    public RatingCard getRatingCard() {
        return ratingCard;
    }

    /**
     * The serial's review score (on a ten-point scale, as text) and how many owners gave it.
     */
    public static class RatingCard {
        private String rating;
        private int authorCount;

        public String getRating() {
            return rating;
        }

        public int getAuthorCount() {
            return authorCount;
        }
    }
}
