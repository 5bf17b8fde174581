package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.conetentmodel.LVideo;

/**
 * Row of a detail list for body content and for any item without a row of its own: it wraps
 * the view the item generates (a video block becomes an LVideoView), laid out as the item asks.
 */
public class ItemDetialViewDefault extends LFrame implements INewsDetailView {

    public ItemDetialViewDefault(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper helper) {
        if (data == null) {
            wrap(null, null);
            return;
        }
        View content;
        if (data instanceof LVideo) {
            LVideoView videoView = new LVideoView(getContext());
            videoView.bind((LVideo) data, position, helper);
            content = videoView;
        } else {
            String source = helper == null ? "" : helper.getSourceName();
            content = data.generateView(getContext(), helper, position, null, null, Boolean.FALSE, source, helper);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        data.onLayoutParams(params);
        wrap(content, params);
    }

    @Override
    public void setViewTheme(int theme) {
    }
}
