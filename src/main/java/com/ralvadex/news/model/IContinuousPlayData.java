package com.ralvadex.news.model;

/**
 * An item of the continuous-play video list; the list adapter picks the row from getViewType.
 */
public interface IContinuousPlayData {

    int TYPE_VIDEO = 0;
    int TYPE_PLACEHOLDER = 1;

    int getViewType();
}
