/*
 * Field-less detail-list item reporting view type 9; generateView returns null and onLayoutParams
 * does nothing, so only its class and type set it apart.
 */
package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

public class ReadAllArticleModel implements INewDetailData {

    @Override
    public int getViewType() {
        return 9;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams lp) {

    }
}
