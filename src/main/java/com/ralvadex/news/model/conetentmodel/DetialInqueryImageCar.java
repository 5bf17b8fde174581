package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.newstruct.contentitemview.DetialImageInqueryView;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;

/**
 * A car series under a picture of an article body, with its price and an ask-for-price entry.
 */
public class DetialInqueryImageCar implements INewDetailData {
    public int serialId;
    public String serialName;
    public String brandLogo;
    public String priceRange;

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        DetialImageInqueryView view = new DetialImageInqueryView(context);
        view.setDataToView(this, helperOf(objects));
        return view;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** The page helper: the last argument that generateView is given, when it is one. */
    private static NewsDetailHelper helperOf(Object... objects) {
        if (objects != null && objects.length > 0 && objects[objects.length - 1] instanceof NewsDetailHelper) {
            return (NewsDetailHelper) objects[objects.length - 1];
        }
        return null;
    }
}
