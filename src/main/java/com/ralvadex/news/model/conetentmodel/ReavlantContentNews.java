package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.newstruct.contentitemview.ReavlantNewsView;

import java.util.List;

/**
 * The related articles listed in an article body.
 */
public class ReavlantContentNews implements INewDetailData {
    public List<News> mData;

    public static class News {
        public String newsId;
        public int type;
        public String title;
        public String picCover;
        public String publishTime;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        ReavlantNewsView view = new ReavlantNewsView(context);
        view.setDataToView(this);
        return view;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
