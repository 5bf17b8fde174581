package com.ralvadex.taoche.bean;

import com.ralvadex.carmodel.bean.LikeInfoBean;

import java.util.List;

/** Series the user may like. */
public class LikeBean {
    public List<LikeInfoBean> list;
}
