package com.ralvadex.news.model;

import java.util.List;

/**
 * The car series recommended to a new user on the home page.
 */
public class CarTypeRecommends {
    public List<CarTypeRecommend> list;

    public static class CarTypeRecommend {
        public int serialId;
        public String serialName;
        public String whiteImg;
    }
}
