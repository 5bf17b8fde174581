/*
 * Holds a list of group-buying entries, each with a title, picture and link, plus a link for more.
 */
package com.drarono.autoeasy.module.usecar.model;

import java.util.List;

public class GroupBuyingModel {
    public static final int PAGE_COUNT = 3;
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    public static final long CACHE_AGE = 5 * 60 * 1000;

    public List<Item> brandGroupList;
    public String moreLink;

    public static class Item{
        public String title;
        public String picUrl;
        public String Url;
    }
}
