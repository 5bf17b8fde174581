/*
 * Video list item that reuses the base video item and changes only the click reporting, the player
 * position slot and the source value.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;

import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;

public class AutoshowBVideoView extends BaseVideoItemView{

    public AutoshowBVideoView(Context context, String fromName, NewsHeadLineFragment.RefreshCallback callback) {
        super(context, fromName, callback);
    }

    /**
     * Reports the click with the news id, the type, the fixed code "30", the recommend flag and
     * the list position. Nothing happens when either the news or the listener is missing.
     */
    @Override
    protected void onItemClick() {
        if (mNews != null && mColorChangeListener != null) {
            mColorChangeListener.onClick(mNews.getNewsId(), mNews.getType(), "30", mNews.isTuijian, mPositionInList);
        }
    }

    @Override
    protected void staticOnTitleClickEvent() {

    }

    @Override
    protected void init() {
        // The base setup runs first, and only then is the item click handler attached.
        super.init();
        setOnItemClick();
    }

    @Override
    protected void staticOnBottomClickEvent() {
    }

    @Override
    protected void staticOnItemClickEvent() {

    }

    @Override
    protected ListVideoPlayManager.Position getVideoPosition() {
        return ListVideoPlayManager.Position.TOUTIAO_AUTOSHOW;
    }

    @Override
    protected int getFrom() {
        // Returns -1 as the source value.
        return -1;
    }

}
