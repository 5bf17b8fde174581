package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.newstruct.contentitemview.AlbumNewsView;

/**
 * A car model's picture album in an article body: its cover and how many pictures it has.
 */
public class AlbumData implements INewDetailData {
    public int total;
    public Album data;

    public static class Album {
        public int modelId;
        public String modelName;
        public int styleId;
        public String photoUrl;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        AlbumNewsView view = new AlbumNewsView(context);
        view.setDataToView(this);
        return view;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
