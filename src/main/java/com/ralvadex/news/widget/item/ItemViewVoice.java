/*
 * Renders one audio review row in a news list: bindData fills the title, text, related-items bar
 * and KoBeiVoiceView player from a News, and a tap on the row opens the review detail page.
 * Because bindData runs each time the row is bound, it pauses any playback still running from an
 * earlier bind, replaces both player listeners and reports play starts to NewsAnalytics. The news
 * and position fields are shared by bindData, the start listener and onClick; onClick does nothing
 * until bindData has stored a News. getState, isPlaying and pause let the owner query or stop the
 * player from outside.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.funcvoice.KoBeiVoiceView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.MarkReadTextView;

/**
 * 口碑音频布局
 */

public class ItemViewVoice extends LinearLayout implements View.OnClickListener, NewsItemView{

    /**
     * Title view that receives the News id and type along with the text, and is told markAsRead
     * when the row is tapped.
     */
    @BindView(R2.id.item_voiceTitle)
    MarkReadTextView mItemVoiceModel;
    @BindView(R2.id.item_voiceContent)
    TextView mItemVoiceContent;
    @BindView(R2.id.item_ko_bei_relevant)
    ItemBottomRelevant mItemVoiceRelevant;
    @BindView(R2.id.item_voiceView)
    NewsKouBeiVoiceView mItemVoiceView;

    /**
     * Item and list position stored by bindData; onClick and the start listener read them, and
     * while news is null onClick does nothing.
     */
    private News news;
    private int position;

    public ItemViewVoice(Context context) {
        this(context,null);
    }

    public ItemViewVoice(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemViewVoice(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated into this view before ButterKnife.bind, because the bound fields are
     * looked up among the inflated children; the RecyclerView params make the row fill the list
     * width and wrap its height, with 20dp top padding.
     */
    private void initView() {
        inflate(getContext(), R.layout.news_itemivew_voice, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setOnClickListener(this);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setPadding(0, DensityUtils2.dp2px(20f), 0, 0);
    }

    @Override
    public void bindData(final int position, INewsData data, final NewsItemActions actions) {
        // The cast requires data to be a News; any other INewsData throws ClassCastException,
        // which NewsViewHolder.bind catches and prints.
        this.news = (News) data;
        this.position = position;
        mItemVoiceRelevant.setData(this.news,position,actions);
        if (!TextUtils.isEmpty(news.title))
            mItemVoiceModel.setReadText(news.title, news.id, news.type);
        if (!TextUtils.isEmpty(news.content))
            mItemVoiceContent.setText(news.content);
        else
            mItemVoiceContent.setText("");

        // Forwards each click state change, with both state values, to actions.dispatchAdPosition
        // together with this row's position.
        mItemVoiceView.setOnVoiceClickChangeListener(new KoBeiVoiceView.OnVoiceClickChangeListener() {
            @Override
            public void onVoiceClickChange(int presState, int state) {
                actions.dispatchAdPosition(position, presState, state);
            }
        });
        // 非空闲状态时先暂停
        if (getState() != 0) {
            // This runs before the new voice data is set, so audio still playing from the item
            // this row showed before is stopped rather than carried over.
            mItemVoiceView.pause();
        }
        // Only onStarted acts: it reads news from the field at the moment playback starts, and
        // position from this bind's parameter.
        mItemVoiceView.setOnVoiceStateChangeListener(new KoBeiVoiceView.OnVoiceStateChangeListener() {

            @Override
            public void onPrepared() {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onResumed() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onStarted() {
                NewsAnalytics.trackKoubeiVoiceStart(news.id, position);
            }

        });

        try {
            // parseInt throws for null or non-numeric text, and any exception in this block hides
            // the player: "65" shows it with a duration of 65, while "" or null sets it GONE. The
            // listeners above stay installed either way.
            int duration = Integer.parseInt(news.duration);
            mItemVoiceView.setVoiceData(duration, news.mp3Link);
            mItemVoiceView.setVisibility(VISIBLE);
        } catch (Exception e) {
            mItemVoiceView.setVisibility(GONE);
        }
    }

    /**
     * Returns the player's current state, or -1 when the player view is not bound.
     */
    public int getState() {
        if (mItemVoiceView != null) {
            return mItemVoiceView.getCurrentState();
        }
        return -1;
    }

    public boolean isPlaying() {
        if (mItemVoiceView != null) {
            return mItemVoiceView.isPlaying();
        }
        return false;
    }

    public void pause() {
        if (mItemVoiceView != null) {
            mItemVoiceView.pause();
        }
    }

    @Override
    public void onClick(View v) {
        if (null != news) {
            NewsAnalytics.trackKoubeiDetail(news.id, position);
            // The cast requires the view's context to be an Activity; otherwise ClassCastException
            // is thrown before the row is marked read.
            NewsRouter.openSummarizeKobeiDetail((Activity) getContext(), String.valueOf(news.id), news);
            // 添加已读
            mItemVoiceModel.markAsRead();
            // Records the read state in the shared NewsPageState by id and type, in addition to
            // updating this title view.
            NewsPageState.getInstance().markRead(news.id, news.type);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
