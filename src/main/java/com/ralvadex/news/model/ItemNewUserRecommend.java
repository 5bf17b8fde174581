package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.io.Serializable;
import java.util.List;

/**
 * The card that asks a new user what cars they like: rows of tags (price ranges, brands, car models), each row of one type.
 */
public class ItemNewUserRecommend extends INewsData implements Serializable {
    public List<CarTagList> list;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_NEW_USER_RECOMMEND;
    }

    public static class CarTagList implements Serializable {
        /** 1 price ranges, 2 car models, 4 brands. */
        public int type;
        public List<CarTag> list;
    }

    public static class CarTag implements Serializable {
        public String id;
        public String description;
        public String icon;
        public String schemaUrl;
    }
}
