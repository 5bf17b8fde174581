/*
 * Innermost level, carrying only the small-video ad image URL string.
 */
package com.ralvadex.interaction.model;

public class PriaseBeanPicture extends BaseInternationBean {
    public String smallVideoAdImageUrl;
}
