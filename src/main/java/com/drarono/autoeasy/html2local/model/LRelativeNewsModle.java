/*
 * Carries the related-news list and the news id for the related-news block. No view is built here:
 * `LRelativeNewsViewHolder` reads both fields in `setData`. Index 2 places it between the index-1
 * media block and the index-3 related cars when sorted.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.List;

public class LRelativeNewsModle implements LT {

    public List<HeadNews> mData;

    public int mNewsId;

    public LRelativeNewsModle(List<HeadNews> data, int newsId) {
        super();
        mNewsId = newsId;
        mData = data;
    }

    @Override
    public View generateView(Context context, Object... args) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams MLP) {

    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 2;
    }

    @Override
    public int compareTo(@NonNull LT another) {
        return getIndex() - another.getIndex();
    }
}
