/*
 * Wraps an AdBean as a detail-list entry with its own view type. onLayoutParams does nothing and
 * generateView returns null.
 */
package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.drarono.ssp.ad.bean.AdBean;

/**
 * 详情页面 图文广告
 */
public class DetailImageTextAdModel implements INewDetailData {
    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams params) {

    }

    @Override
    public int getViewType() {
        // Type 1001 must stay distinct from the 1000 used by DetailImageAdModel.
        return 1001;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    /**
     * This class never sets it, so callers assign it after construction.
     */
    public AdBean adBean;

}
