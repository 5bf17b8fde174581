/*
 * Wraps an AdBean as a detail-list entry of view type 1000. Layout params are left untouched, and
 * generateView returns null rather than a view.
 */
package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.drarono.ssp.ad.bean.AdBean;

/**
 * 进入详情页面的 广告
 */
public class DetailImageAdModel implements INewDetailData {

    public AdBean adBean;

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams params) {

    }

    @Override
    public int getViewType() {
        return 1000;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }
}
