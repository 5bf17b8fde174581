package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.lib.player.bean.VideoQuality;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A recommended article or video under a detail page. position is its index in the whole
 * recommend list, set by the presenter before the list is folded.
 */
public class NewsRecommend implements INewDetailData, Serializable {
    /** View type of a recommend row in the detail list. */
    public static final int VIEW_TYPE = 41;

    public String contentId;
    public int type;
    public String title;
    public String[] cover;
    public String picCover;
    public String filePath;
    public List<VideoQuality> resource;
    public int source;
    public int legibility;
    public long duration;
    public UserInfo user;
    public Map<String, String> rc_para;
    public transient int position;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
    }
}
