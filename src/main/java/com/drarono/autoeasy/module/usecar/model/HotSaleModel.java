/*
 * Holds the hot-sale list and a link for more. Each item carries a picture, title, car link, price
 * text, buy count and rank.
 */
package com.drarono.autoeasy.module.usecar.model;

import java.util.List;

/**
 * @description: 热销列表
 */

public class HotSaleModel {

    public static final int PAGE_COUNT = 8;
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    public static final long CACHE_AGE = 5 * 60 * 1000;

    public String moreLink;//更多跳转链接
    public List<Item> topList;

    public static class Item{
        public String picUrl;//汽车图片
        public String title;//标题
        public String carUrl;//车型链接
        public String carPrice;//万起
        public String buyNumber;//购买数
        public int sort;//top序号
    }
}
