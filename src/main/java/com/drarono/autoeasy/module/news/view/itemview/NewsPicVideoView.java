/*
 * Video list item for the headline picture channel. Its constructors pass their arguments straight
 * to BaseVideoItemView. The overrides fix the source at 3 and the player slot at TOUTIAO_PIC, and
 * log "toutiao-picture-allitem-click" for item taps only; title and bottom taps log nothing.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;

import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.autoeasy.tool.StatisticsUtil;

public class NewsPicVideoView extends BaseVideoItemView {
    public NewsPicVideoView(Context context) {
        super(context);
    }


    public NewsPicVideoView(Context context, String type, int from) {
        super(context, type, from);
    }

    public NewsPicVideoView(Context context, String type) {
        super(context, type);
    }

    /**
     * checkWithTouTiaoChannelSelect and the refresh callback are passed on to the base class
     * unchanged.
     */
    public NewsPicVideoView(Context context, String type, int checkWithTouTiaoChannelSelect, NewsHeadLineFragment.RefreshCallback callback) {
        super(context, type, checkWithTouTiaoChannelSelect, callback);
    }

    public NewsPicVideoView(Context context, String type, int checkWithTouTiaoChannelSelect, int from) {
        super(context, type, checkWithTouTiaoChannelSelect, from);
    }

    public NewsPicVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsPicVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A fixed source for this channel, unlike NewsYCVideoView, which derives its source from
     * mType.
     */
    @Override
    protected int getFrom() {
        return 3;
    }


    @Override
    protected void staticOnTitleClickEvent() {

    }

    @Override
    protected void staticOnBottomClickEvent() {

    }


    /**
     * This is the only statistics hook in this class that records an event.
     */
    @Override
    protected void staticOnItemClickEvent() {
        StatisticsUtil.onEvent(getContext(), "toutiao-picture-allitem-click");
    }

    /**
     * Slot under which this item is handled by ListVideoPlayManager.
     */
    @Override
    protected ListVideoPlayManager.Position getVideoPosition() {
        return ListVideoPlayManager.Position.TOUTIAO_PIC;
    }
}
