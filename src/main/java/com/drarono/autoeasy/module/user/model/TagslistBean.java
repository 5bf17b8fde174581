package com.drarono.autoeasy.module.user.model;

import java.io.Serializable;

/**
 * One entry of a personal-centre menu section: its title, icon url, the page it opens and whether
 * that page needs a login (1).
 */
public class TagslistBean implements Serializable {
    private String title;
    private String image;
    private String urlschema;
    private int isneedlogin;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrlschema() {
        return urlschema;
    }

    public int getIsneedlogin() {
        return isneedlogin;
    }
}
