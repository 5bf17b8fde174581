package com.ralvadex.news.model.autoshow;

import java.io.Serializable;

/**
 * An event banner of the auto show.
 */
public class AutoShowEventBanner implements IAutoShowData, Serializable {
    public static final int VIEW_TYPE = 10;

    public String id;
    public String title;
    public String image;
    public String url;
    public String crgn;
    public int position;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
