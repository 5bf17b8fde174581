/*
 * Holds one activity entry; the constructor sets only image and title, leaving id at 0 and
 * urlschema null.
 */
package com.ralvadex.interaction.model;

public class ActivityData {
    public int id;
    public String image;
    public String title;
    public String urlschema;

    public ActivityData(String image, String title) {
        this.image = image;
        this.title = title;
    }
}
