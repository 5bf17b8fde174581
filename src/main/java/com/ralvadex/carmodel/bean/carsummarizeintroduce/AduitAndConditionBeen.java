package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class AduitAndConditionBeen {
    public String listbyMoreConditionBeen;
    public String myApplybyMoreConditionBeen;
}
