package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.Map;

/**
 * A video of the quality tab's video block, with the program it belongs to.
 */
public class QualityArticleVideoModel extends INewsData {
    public String id;
    public int type;
    public String title;
    public String coverImg;
    public String updateTime;
    public String programId;
    public String programName;
    public String programImg;
    public String periods;
    public Map<String, String> rc_para;
    /** 1-based place in the block, set by the presenter. */
    public int position;

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_QUALITY_VIDEO_VERTICAL;
    }
}
