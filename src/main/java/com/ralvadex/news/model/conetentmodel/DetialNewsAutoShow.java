package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.newstruct.contentitemview.DetialAutoShowView;

import java.util.List;

/**
 * The auto show block of an article: a title, the link of its "more" button and a grid of its articles.
 */
public class DetialNewsAutoShow implements INewDetailData {
    public String title;
    public String link;
    public List<NewsItem> nodes;

    public static class NewsItem {
        public String id;
        /** 20 news, 21 we-media news. */
        public int type;
        public String title;
        public String image;
        public String link;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        DetialAutoShowView view = new DetialAutoShowView(context);
        view.setDataToView(this);
        return view;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
