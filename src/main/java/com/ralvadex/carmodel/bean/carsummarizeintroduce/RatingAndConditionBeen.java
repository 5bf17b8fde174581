package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class RatingAndConditionBeen {
    public String listbyMoreConditionBeen;
    public String ratingBeen;
}
