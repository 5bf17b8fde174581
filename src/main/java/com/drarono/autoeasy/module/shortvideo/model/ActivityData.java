/*
 * Data holder for one activity tag item; the constructor sets only image and title, leaving id at
 * 0 and urlschema null.
 */
package com.drarono.autoeasy.module.shortvideo.model;

public class ActivityData {
    public String image;
    public int id;
    public String title;
    public String urlschema;

    public ActivityData(String image, String title) {
        this.image = image;
        this.title = title;
    }
}
