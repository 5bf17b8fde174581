/*
 * Holds one special-price entry: titles, images, a start and end date, a link and an id.
 */
package com.drarono.autoeasy.module.usecar.model;

/**
 * @description: 车城首页前端缓存型Model
 */

public class SpecialPriceModel {

    public static final int PAGE_COUNT = 3;
    /**
     * Fifteen minutes in milliseconds: 15 * 60 * 1000 = 900000.
     */
    public static final long CACHE_AGE = 15 * 60 * 1000;

    public String title;
    public String title_as;
    public String images;
    public String start_date;
    public String end_date;
    public String url;
    public int id;
}
