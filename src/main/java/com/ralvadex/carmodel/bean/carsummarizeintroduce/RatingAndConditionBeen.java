package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class RatingAndConditionBeen {
    public ListbyMoreConditionBeen listbyMoreConditionBeen;
    public RatingBeen ratingBeen;
}
