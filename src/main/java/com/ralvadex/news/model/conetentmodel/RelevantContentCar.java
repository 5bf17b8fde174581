package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.newstruct.contentitemview.ReavlantCarView;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;

/**
 * A related car series card in an article body: cover, name, guide price and shop price.
 */
public class RelevantContentCar implements INewDetailData {
    public int serialid;
    public String name;
    public String coverurl;
    /** Guide price in 万 (the unit may be left off). */
    public String priceGuide;
    public String price;

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        ReavlantCarView view = new ReavlantCarView(context);
        view.setData(this, helperOf(objects));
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
