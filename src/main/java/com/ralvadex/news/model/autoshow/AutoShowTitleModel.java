package com.ralvadex.news.model.autoshow;

/**
 * The title row of a block, with the link of its "more" entry.
 */
public class AutoShowTitleModel implements IAutoShowData {
    public static final int VIEW_TYPE = 1;

    public String title;
    public String moreUrl;
    public String crgn;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
