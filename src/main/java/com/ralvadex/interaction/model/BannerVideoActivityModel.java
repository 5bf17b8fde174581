/*
 * Banner activity model with public fields, a list of ActivityData tags, and login-need and type
 * ints.
 */
package com.ralvadex.interaction.model;

import java.util.List;

public class BannerVideoActivityModel {
    public int id;
    public String image;
    public String title;
    public String urlschema;
    public List<ActivityData> tagslist;
    public int isneedlogin;
    public int type;
}
