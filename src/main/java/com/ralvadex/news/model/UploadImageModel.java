/*
 * A plain holder that pairs a public title string with a public url string.
 */
package com.ralvadex.news.model;

public class UploadImageModel {
    public String title;
    public String url;
}
