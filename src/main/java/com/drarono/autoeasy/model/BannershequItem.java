/*
 * Tag item data holder that acts as a banner source: the three interface getters return title,
 * image and urlschema, and the other fields are plain data.
 */
package com.drarono.autoeasy.model;

/**
 * Topic标签
 *
 */
public class BannershequItem implements BannerSourceData{
    public int id;
    public String title;
    public String type;
    public String image;
    public String urlschema;
    public int servicetype;
    public int isneedlogin;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPicCover() {
        return image;
    }

    @Override
    public String getUrlShema() {
        return urlschema;
    }

}
