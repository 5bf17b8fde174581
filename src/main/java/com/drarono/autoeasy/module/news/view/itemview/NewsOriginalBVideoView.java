/*
 * Video list item for a headline channel of original videos, built on BaseVideoItemView. It
 * reports source -1 and uses the TOUTIAO_ORIGINAL slot of ListVideoPlayManager. On an item tap it
 * forwards the news id, type, code "31", recommendation flag and list position to
 * mColorChangeListener. The title, bottom and item statistics hooks do nothing here.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;

import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;

public class NewsOriginalBVideoView extends BaseVideoItemView {

    public NewsOriginalBVideoView(Context context, String type, NewsHeadLineFragment.RefreshCallback callback) {
        super(context, type, callback);
    }

    @Override
    protected int getFrom() {
        return -1;
    }

    /**
     * Item-click wiring is added after the base class has done its own setup.
     */
    @Override
    protected void init() {
        super.init();
        setOnItemClick();
    }

    @Override
    protected void staticOnTitleClickEvent() {

    }

    @Override
    protected void staticOnBottomClickEvent() {

    }


    @Override
    protected void onItemClick() {
        // Nothing happens without news data or a listener.
        if (mNews != null && mColorChangeListener != null) {
            mColorChangeListener.onClick(mNews.getNewsId(), mNews.getType(), "31", mNews.isTuijian, mPositionInList);
        }
    }

    @Override
    protected ListVideoPlayManager.Position getVideoPosition() {
        return ListVideoPlayManager.Position.TOUTIAO_ORIGINAL;
    }

    @Override
    protected void staticOnItemClickEvent() {

    }
}
