/*
 * Ad item for a detail list that reports view type 1002 and carries the ad data plus an int
 * position; it builds no view and ignores layout params.
 */
package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.drarono.ssp.ad.bean.AdBean;

public class DetailCarAdModel implements INewDetailData{

    public AdBean adBean ;
    public int position;

    @Override
    public int getViewType() {
        return 1002;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams lp) {

    }
}
