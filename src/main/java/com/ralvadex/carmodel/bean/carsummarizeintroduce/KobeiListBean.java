package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import java.util.List;

public class KobeiListBean {
    public List<ConditionBeen> list;
    private String ratingCard;

    public String getRatingCard() {
        return ratingCard;
    }
}
