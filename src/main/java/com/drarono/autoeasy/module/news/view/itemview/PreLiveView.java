/*
 * Shows a live-preview card with a cover sized to the screen width at a 187:59 ratio and up to two
 * slots, each made of a time row and a title row for an upcoming video. init inflates the layout,
 * sizes the cover and makes this view the click listener for all four rows. setData binds the
 * first one or two videos and the list position. A tap on either row of a slot opens
 * WatchLiveActivtiy for that slot's liveid. After that it notifies the LiveClickEventListener, or
 * logs an analytics click when none is set.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 直播预告的view
 *
 */
@NBSInstrumented
public class PreLiveView extends LinearLayout implements View.OnClickListener {

    /**
     * 封面图的默认宽高比例
     */
    private static final int DEFALT_WIDTH = 187;
    /**
     * The cover height is width * 59 / 187 in integer arithmetic; for example a width of 1080
     * gives 63720 / 187 = 340.
     */
    private static final int DEFALT_HEIGHT = 59;

    private ImageView mPicCover;
    private TextView mTime1;
    private TextView mTime2;
    private TextView mTitle1;
    private TextView mTitle2;
    private LinearLayout mTime1Root;
    private LinearLayout mTime2Root;
    private LinearLayout mTitle1Root;
    private LinearLayout mTitle2Root;
    /**
     * These keep the bound videos so onClick can tell which liveid to open; they persist until a
     * later setData replaces them.
     */
    private NewsLiveModel.Video mVideo1;
    private NewsLiveModel.Video mVideo2;

    /**
     * 在当前列表中的位置
     */
    private int mPosition;

    private LiveClickEventListener mLiveClickEventListener;

    public PreLiveView(Context context) {
        super(context);
        init();
    }

    public PreLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreLiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The layout is attached to this view, so the findViewById calls below search its
        // children.
        ResourceUtils.inflate(getContext(), R.layout.news_prelive_layout, this, true);
        mPicCover = (ImageView) findViewById(R.id.pic_cover);
        // The cast only succeeds when the cover's params are LinearLayout.LayoutParams, which is
        // what a LinearLayout parent gives it.
        LayoutParams layoutParams = (LayoutParams) mPicCover.getLayoutParams();
        layoutParams.width = AutoEasyApplication.getDisplayMetrics().widthPixels;
        layoutParams.height = AutoEasyApplication.getDisplayMetrics().widthPixels * DEFALT_HEIGHT / DEFALT_WIDTH;
        mPicCover.setLayoutParams(layoutParams);
        mTime1 = (TextView) findViewById(R.id.time_1);
        mTime2 = (TextView) findViewById(R.id.time_2);
        mTitle1 = (TextView) findViewById(R.id.title_1);
        mTitle2 = (TextView) findViewById(R.id.title_2);
        mTime1Root = (LinearLayout) findViewById(R.id.time1_root);
        mTime2Root = (LinearLayout) findViewById(R.id.time2_root);
        mTitle1Root = (LinearLayout) findViewById(R.id.title_1_root);
        mTitle2Root = (LinearLayout) findViewById(R.id.title_2_root);

        // One listener serves all four rows, and onClick tells them apart by view id.
        mTime1Root.setOnClickListener(this);
        mTime2Root.setOnClickListener(this);
        mTitle1Root.setOnClickListener(this);
        mTitle2Root.setOnClickListener(this);
    }

    public void setData(List<NewsLiveModel.Video> data, String picUrl, int position) {
        // An empty list returns before anything is changed, so the position, cover and videos of
        // the previous binding stay.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        mPosition = position;
        // An empty URL leaves the previous cover image in place.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoader2.getInstance().displayImage(picUrl, mPicCover);
        }
        // With one video the second slot is hidden; mVideo2 keeps any earlier value, but its rows
        // cannot be tapped while they are gone.
        if (data.size() == 1) {
            mVideo1 = data.get(0);
            // A null first entry leaves the first slot's visibility and text as they were.
            if (mVideo1 != null) {
                mTime1Root.setVisibility(View.VISIBLE);
                mTitle1Root.setVisibility(View.VISIBLE);
                mTime1.setText(mVideo1.previewTime);
                mTitle1.setText(mVideo1.title);
            }
            mTime2Root.setVisibility(View.GONE);
            mTitle2Root.setVisibility(View.GONE);
        } else if (data.size() >= 2) {
            mVideo1 = data.get(0);
            if (mVideo1 != null) {
                mTime1Root.setVisibility(View.VISIBLE);
                mTitle1Root.setVisibility(View.VISIBLE);
                mTime1.setText(mVideo1.previewTime);
                mTitle1.setText(mVideo1.title);
            }
            mVideo2 = data.get(1);
            if (mVideo2 != null) {
                mTime2Root.setVisibility(View.VISIBLE);
                mTitle2Root.setVisibility(View.VISIBLE);
                mTime2.setText(mVideo2.previewTime);
                mTitle2.setText(mVideo2.title);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NewsLiveModel.Video video = null;
        // The time row and the title row of the same slot act the same way: each picks that slot's
        // video and opens it.
        switch (v.getId()) {
            case R.id.title_1_root:
                if (mVideo1 != null) {
                    video = mVideo1;
                    // The liveid is passed as a string, together with the fixed value 24.
                    WatchLiveActivtiy.start(v.getContext(), String.valueOf(mVideo1.liveid), 24);
                }
                break;
            case R.id.time1_root:
                if (mVideo1 != null) {
                    video = mVideo1;
                    WatchLiveActivtiy.start(v.getContext(), String.valueOf(mVideo1.liveid), 24);
                }
                break;
            case R.id.title_2_root:
                if (mVideo2 != null) {
                    video = mVideo2;
                    WatchLiveActivtiy.start(v.getContext(), String.valueOf(mVideo2.liveid), 24);
                }
                break;
            case R.id.time2_root:
                if (mVideo2 != null) {
                    video = mVideo2;
                    WatchLiveActivtiy.start(v.getContext(), String.valueOf(mVideo2.liveid), 24);
                }
                break;
        }
        // With a listener set, the listener replaces the analytics call and runs only when a video
        // matched. Without one, the logged id is the tapped row's video liveid, or "" if that
        // video is null.
        if (mLiveClickEventListener != null) {
            if (video != null) {
                mLiveClickEventListener.click(video, mPosition);
            }
        } else {
            //统计事件
            String objId = video == null ? "" : video.liveid + "";
            Analytics2.trackNewsClick(objId, -1, "9", 24);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Setting a listener replaces the analytics call in onClick; passing null brings the analytics
     * call back.
     */
    public void setLiveClickEventListener(LiveClickEventListener liveClickEventListener) {
        mLiveClickEventListener = liveClickEventListener;
    }

    public interface LiveClickEventListener {
        /**
         * position is the value given to the most recent setData that had a non-empty list.
         */
        void click(NewsLiveModel.Video video, int position);
    }
}
