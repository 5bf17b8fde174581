package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.HisVideoBean;
import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.util.List;

/**
 * The author's other videos under a video; the one shown now (mSelectVideoId) is marked.
 */
public class HisVideoModel implements INewDetailData {
    public static final int VIEW_TYPE = 17;

    public List<HisVideoBean> mList;
    public String mSelectVideoId;
    public int mVideoType;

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
