/*
 * Video list item for ads in the video column, filling in hooks of BaseVideoItemView. It posts a
 * column click event after the base item click handling, attaches the item click listener during
 * init, and counts two ad view events on every setData. It also returns a fixed play position and
 * from value when the base class asks for them.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.datebase.model.HeadNews;

import de.greenrobot.event.EventBus;

public class AdItemVideoTabView extends BaseVideoItemView{

    public AdItemVideoTabView(Context context) {
        super(context);
    }

    public AdItemVideoTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onItemClickDeal(View v) {
        super.onItemClickDeal(v);
        EventBus.getDefault().post(new NewsEvent.VideoInYVColumnCickEvent());
    }

    @Override
    protected void init() {
        super.init();
        setOnItemClick();
    }

    @Override
    protected void staticOnTitleClickEvent() {
        EventTracker.onEvent(getContext(), "toutiao-shipin-ad-title-click");
    }

    /**
     * These overrides have empty bodies, so this view adds no tracking of its own for item or
     * bottom clicks.
     */
    @Override
    protected void staticOnItemClickEvent() {
    }

    @Override
    protected void staticOnBottomClickEvent() {

    }

    @Override
    protected ListVideoPlayManager.Position getVideoPosition() {
        return ListVideoPlayManager.Position.TOUTIAO_SHIPIN;
    }

    @Override
    protected int getFrom() {
        return 4;
    }

    @Override
    public void setData(HeadNews headNews) {
        super.setData(headNews);
        // Both view events fire on every setData call, so binding the same item again counts
        // again.
        EventTracker.onEvent(getContext(), "toutiao-video-ad-view");
        EventTracker.onEvent(getContext(), "toutiao-shipin-ad-view");
    }

    /**
     * Gives outside code the base class's video container frame.
     */
    public FrameLayout getVideoRootView(){
        return mVideoRootView;
    }
}
