package com.ralvadex.news.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * The copyright note under a video.
 */
public class DetialMessageModel implements INewDetailData {
    public static final int VIEW_TYPE = 19;

    public String txt;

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
