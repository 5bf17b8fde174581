package com.ralvadex.motorcycle.bean;

import com.ralvadex.motorcycle.bean.multi.MotorcycleHomeRecommendBean;

import java.util.List;

/**
 * The home page's recommend answer: the recommended items shown first, three per row.
 */
public class MotorcycleHomeRecommendResponseBean {
    public List<MotorcycleHomeRecommendBean> carList;
}
