package com.drarono.autoeasy.module.news.model;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * Recommended media accounts, as the recommendation answer gives them.
 */
public class YcNumRecommendList {

    private List<UserMsg> list;

    public List<UserMsg> getList() {
        return list;
    }
}
