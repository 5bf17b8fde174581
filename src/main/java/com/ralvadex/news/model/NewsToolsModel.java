package com.ralvadex.news.model;

/**
 * An entry of a tool or column strip: its picture, title and link.
 */
public interface NewsToolsModel {
    String getImage();

    String getTitle();

    String getUrl();
}
