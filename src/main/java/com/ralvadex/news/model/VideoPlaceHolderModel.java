package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

/**
 * Blank space after the last card of the video tab, so that the last video can be scrolled to the
 * middle of the list. Its height is in pixels.
 */
public class VideoPlaceHolderModel extends INewsData {
    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_PLACEHOLDER;
    }
}
