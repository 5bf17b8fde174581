/*
 * Banner for car selection with an id, title, image, login and type flags, a schema link and a
 * list of tag items.
 */
package com.drarono.autoeasy.model;

import android.support.annotation.Keep;

import java.util.List;

public class BannerSelectCarModel {

    public int id;
    public String title;
    public String image;
    public int isneedlogin;
    public int type;
    public String urlschema;
    public List<Item> tagslist;

    @Keep
    public static class Item{

        public int id;
        public String image;
        public String title;
        public int type;
        public String urlschema;
        public int isneedlogin;
        public String badgeText;

    }
}
