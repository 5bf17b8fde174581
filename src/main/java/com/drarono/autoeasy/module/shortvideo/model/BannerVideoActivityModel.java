/*
 * Public-field data holder for a banner activity entry, its jump link and type, and its list of
 * ActivityData tags.
 */
package com.drarono.autoeasy.module.shortvideo.model;

import java.util.List;

public class BannerVideoActivityModel {
    public int id;
    public String title;
    public String image;
    public int type;
    public String urlschema;
    public int isneedlogin;//跳转需要登录

    public List<ActivityData> tagslist;

}
