package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import java.util.List;

/**
 * The signed-in user's own reviews of a series.
 */
public class MyKobeiListBean {
    public List<ConditionBeen> list;
}
