package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class PersonalCenterbyMoreConditionBeen {
}
