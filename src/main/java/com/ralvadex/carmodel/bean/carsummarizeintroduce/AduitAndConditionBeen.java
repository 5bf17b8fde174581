package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class AduitAndConditionBeen {
    public ListbyMoreConditionBeen listbyMoreConditionBeen;
    public MyApplybyMoreConditionBeen myApplybyMoreConditionBeen;
}
