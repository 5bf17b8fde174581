/*
 * Carries the related-car list and the news id for the related-cars block. No view is built here:
 * `LRelativeCarsViewHolder` reads both fields in `setData`. Index 3 sorts it after the index-2
 * related news.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.NetRelativeCar;

import java.util.List;

public class LRelativeCarModle implements LT {

    public List<NetRelativeCar> mData;

    public int mNewsId;

    public LRelativeCarModle(List<NetRelativeCar> data, int newsId) {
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
        // View type 5 sets this block apart from the type-2 body items and the type-3 and type-4
        // blocks.
        return 5;
    }

    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 3;
    }

    @Override
    public int compareTo(@NonNull LT o) {
        return getIndex() - o.getIndex();
    }
}
