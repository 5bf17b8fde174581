package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import com.ralvadex.interaction_evaluation.bean.CarScoreItemBean;

import java.util.ArrayList;

public class CarScoreBean {
    public int serialCount;
    public ArrayList<CarScoreItemBean> serialList;
}
