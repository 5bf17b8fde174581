package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.widget.ReavlantNewsView;

import java.util.List;

/**
 * Related-news block inside an article body, shown by ReavlantNewsView.
 */
public class ReavlantNews implements LT {

    public List<News> mData;

    public void setNewsData(List<News> data) {
        mData = data;
    }

    @Override
    public View generateView(Context context, Object... params) {
        ReavlantNewsView view = new ReavlantNewsView(context);
        view.setDataToView(this);
        return view;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams params) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int compareTo(@NonNull LT another) {
        return getIndex() - another.getIndex();
    }

    /**
     * One related news item. Only type 20 opens a detail page.
     */
    public static class News {
        public String newsId;
        public int type;
        public String title;
        public String picCover;
        public String publishTime;
        public String src;
    }
}
