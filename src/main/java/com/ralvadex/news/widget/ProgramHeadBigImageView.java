/*
 * Card showing one header news item: a rounded cover, a title, an item count with the last update
 * time, and a play icon for video items. bind stores the News, which then drives three things: the
 * play icon, the height that onMeasure forces from the width, and the argument onClick passes to
 * the listener set with setOnHeadVideoViewClick. Before the first non-null bind the card measures
 * normally and a click hands the listener null.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.LiveStatusTextBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ProgramHeadBigImageView extends CardView implements View.OnClickListener {
    private VideoClickListener listener;
    @BindView(2131493423)
    ImageView mIvNewsSingle;
    @BindView(2131493449)
    ImageView mIvVideoPlay;
    @BindView(2131494006)
    LiveStatusTextBar mLiveStatusTextBar;
    @BindView(2131494199)
    TextView mTvVideoTitle;
    private News news;

    public interface VideoClickListener {
        void onNewsClick(News news);
    }

    public ProgramHeadBigImageView(Context context) {
        this(context, null);
    }

    public ProgramHeadBigImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public ProgramHeadBigImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflate(context, R.layout.news_layout_colum_header_video, this);
        ButterKnife.bind(this);
        setRadius(NewsTools.getCorneRadius());
        // setElevation only exists from API 21, hence the version check; on those versions the
        // card's elevation is set to zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(0.0f);
        }
        // The whole card is the click target, not a single child.
        setOnClickListener(this);
    }

    /**
     * itemCount is formatted into news_column_item_num and lastUpdateTime is shown beside it. A
     * null news is ignored and the old content stays.
     */
    public void bind(int itemCount, String lastUpdateTime, News news) {
        if (news == null) {
            return;
        }
        this.news = news;
        this.mTvVideoTitle.setText(news.title);
        ImageLoader.loadRoundedImage(NewsTools.getCoverImage(news), NewsTools.getCorneRadius(), this.mIvNewsSingle);
        this.mLiveStatusTextBar.setBarContent(String.format(getContext().getString(R.string.news_column_item_num), Integer.valueOf(itemCount)), lastUpdateTime);
        // The play icon shows only for the news types isVideo accepts.
        this.mIvVideoPlay.setVisibility(isVideo() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once a news is bound, the height comes only from the width and is forced EXACTLY: video
        // items use 16:9, others 3:2. With a width of 1080 px, a video gets (1080 / 16) * 9 =
        // 607.5, cast to 607, and other items get (1080 / 3) * 2 = 720.
        if (this.news != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (isVideo()) {
                height = (int) ((width / 16.0f) * 9.0f);
            } else {
                height = (int) ((width / 3.0f) * 2.0f);
            }
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (this.listener != null) {
            // Passes the news from the last successful bind; nothing happens if no listener is
            // set.
            this.listener.onNewsClick(this.news);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnHeadVideoViewClick(VideoClickListener videoClickListener) {
        this.listener = videoClickListener;
    }

    private boolean isVideo() {
        if (this.news != null) {
            // Types 2 and 4 count as video; a null news never does.
            return this.news.type == 2 || this.news.type == 4;
        }
        return false;
    }
}
