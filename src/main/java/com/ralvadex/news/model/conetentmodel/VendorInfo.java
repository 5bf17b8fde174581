package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * The dealer line at the top of a partner article body: the dealer's logo and name.
 */
public class VendorInfo implements INewDetailData {
    /** View type of the dealer line in the detail list. */
    public static final int VIEW_TYPE = 55;

    public String mVendorIamge;
    public String mVendorName;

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
