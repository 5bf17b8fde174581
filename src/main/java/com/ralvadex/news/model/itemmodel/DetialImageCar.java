/*
 * Detail-list item of view type 16 holding one car series with its brand and master brand ids,
 * names, logo and price range; generateView returns null and onLayoutParams leaves the params
 * unchanged.
 */
package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

public class DetialImageCar implements INewDetailData {
    public int brandId;
    public int serialId;
    public String priceRange;
    public String serialName;
    public String brandLogo;//车商logo
    public String brandName;
    public int masterBrandId;
    public String masterBrandName;

    @Override
    public int getViewType() {
        return 16;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        return null;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams lp) {

    }
}
