/*
 * A news list item whose getViewType always reports the fixed view type 1010.
 */
package com.ralvadex.news.model;

/**
 * 城市吧进入口
 */
public class CityBarBean extends INewsData {
    @Override
    public int getViewType() {
        return 1010;
    }
}
