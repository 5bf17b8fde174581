/*
 * Holds one promoted car: a picture, title and subtitle, three promotion lines and a car link.
 */
package com.drarono.autoeasy.module.usecar.model;

/**
 * @description: 车城首页前端缓存型Model
 */

public class SpecialSellingModel {

    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3600000.
     */
    public static final long CACHE_AGE = 60 * 60 * 1000;

    public String picUrl;
    public String subtitle;
    public String title;
    public String cuxiaoxinxi1;
    public String cuxiaoxinxi2;
    public String cuxiaoxinxi3;
    public String carUrl;

}
