package com.ralvadex.news.model.itemmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * The ask-for-price card of a detail page, built from the first related car serial; schema is the
 * page's ask-price link.
 */
public class InquiryPriceModel implements INewDetailData {
    /** View type of the ask-for-price card in the detail list. */
    public static final int VIEW_TYPE = 52;

    public int serialId;
    public String serialName;
    public String imageUrl;
    public String price;
    public String priceRange;
    public String reducePrice;
    public String saleState;
    public String schema;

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
