/*
 * Specializes the shared video list item for one list. It hands the base class the source value 11
 * and the SPECIALTOPIC play position. It leaves the title, bottom and item click statistics hooks
 * empty, so those clicks record no extra events from this class. Every constructor only forwards
 * its arguments to the matching base constructor.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.util.AttributeSet;

import com.drarono.autoeasy.module.news.ListVideoPlayManager;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;

public class SpVideoItemView extends BaseVideoItemView {

    public SpVideoItemView(Context context) {
        super(context);
    }

    public SpVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fixed source value returned to the base class; it is the same number SpecialLiveView passes
     * as the source of its click tracking.
     */
    @Override
    protected int getFrom() {
        return 11;
    }

    @Override
    protected ListVideoPlayManager.Position getVideoPosition() {
        return ListVideoPlayManager.Position.SPECIALTOPIC;
    }

    @Override
    protected void staticOnTitleClickEvent() {

    }

    @Override
    protected void staticOnBottomClickEvent() {

    }

    @Override
    protected void staticOnItemClickEvent() {

    }

    public SpVideoItemView(Context mContext, String mSpNewsId, int mFrom) {
        super(mContext, mSpNewsId, mFrom);
    }

    public SpVideoItemView(Context mContext, String mSpNewsId, int mFrom, NewsHeadLineFragment.RefreshCallback mRefreshCallback) {
        super(mContext, mSpNewsId, mFrom, mRefreshCallback);
    }

    public SpVideoItemView(Context mContext, String mSpNewsId, int mFrom,int mColumnCount) {
        super(mContext, mSpNewsId, mFrom,mColumnCount);
    }
}
