/*
 * Renders one video news entry as a vertical row with these parts: a title that tracks read state,
 * a cover image sized to the screen, a duration label, a stick label, a publish-mode badge and a
 * shared bottom bar. initView inflates and binds the children once and fixes the cover size.
 * bindData stores the News, position and listener that onClick reads, so it must run before clicks
 * do anything. A click on the row, title or cover tags the cover view, hands it to the bottom bar,
 * forwards to listener.handleNewsClick and marks the title read.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemTabVideoVideoView extends LinearLayout implements View.OnClickListener, NewsItemView {
    @BindView(2131494150)
    MarkReadTextView mTitleView;
    @BindView(2131493423)
    ImageView mPicCoverView;
    @BindView(2131494198)
    TextView mTimeView;
    @BindView(2131493336)
    TextView mStickTextView;
    @BindView(2131492972)
    ItemSubViewHasUserBottom mBottomView;
    @BindView(2131493778)
    FrameLayout mPicRootView;
    @BindView(2131493428)
    ImageView mIvPublishModel;
    /**
     * Set by bindData, together with position and listener; onClick does nothing while this or
     * listener is still null.
     */
    private News news;
    private int position;
    private NewsItemActions listener;

    public ItemTabVideoVideoView(Context context) {
        super(context);
        initView(context);
    }

    public ItemTabVideoVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The context must be an Activity, because it is cast below to read the screen width.
     */
    private void initView(Context context) {
        inflate(getContext(), R.layout.news_itemivew_tab_video_video, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setPadding(0, DensityUtils2.dp2px(12), 0, DensityUtils2.dp2px(0));
        setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mPicCoverView.setOnClickListener(this);

        // The cover spans the screen width less 20dp on each side, and its height keeps a 188:335
        // ratio plus one pixel. For example, with a 1080px screen and 20dp at 60px, the width is
        // 960 and the height is 960 × 188 / 335 = 538.75, which is truncated to 538, so the final
        // size is 960 × 539.
        float padding = DensityUtils2.getScreenWidth((Activity) context) - DensityUtils2.dp2px(20) - DensityUtils2.dp2px(20);
        int iH = (int) (padding * 188f / 335f);
        mPicCoverView.setLayoutParams(new FrameLayout.LayoutParams((int) padding, iH + 1));
    }

    @Override
    public void bindData(int position, @NonNull INewsData newsData, NewsItemActions listener) {
        mPicRootView.setTag(position);
        news = (News) newsData;
        this.position = position;
        this.listener = listener;
        mBottomView.bindWithView(news, position, listener, mTitleView);
        mBottomView.setCoverViews(mPicCoverView, mPicRootView);
        mTitleView.setReadText(news.title, news.id, news.type);
        mStickTextView.setVisibility(news.stick ? VISIBLE : GONE);

        // TextUtils.isEmpty covers both null and "", so a missing duration hides the label instead
        // of showing blank text.
        if (TextUtils.isEmpty(news.duration)) {
            mTimeView.setVisibility(GONE);
        } else {
            mTimeView.setVisibility(VISIBLE);
            mTimeView.setText(news.duration);
        }
        List<String> strings = news.coverImgs;
        // Only the first cover is used. With no covers, an empty URL still goes through
        // compression and loading rather than being skipped.
        String url = CollectionUtils.isEmpty(strings) ? "" : strings.get(0);
        url = NewsTools.compressImageUrl(url, 500);
        ImageLoader.loadImage(url, 0, mPicCoverView);
        // keep the compressed URL as the first cover image
        if (!CollectionUtils.isEmpty(strings)) {
            strings.remove(0);
            strings.add(0, url);
        }
        // Any value other than 1 or 2 hides the badge, so a rebound row never keeps a badge from
        // an earlier item.
        if (news.publishMode == 1) {
            //首发
            mIvPublishModel.setVisibility(View.VISIBLE);
            mIvPublishModel.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.news_video_item_tag_shoufa));
        } else if (news.publishMode == 2) {
            //独家
            mIvPublishModel.setVisibility(View.VISIBLE);
            mIvPublishModel.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.news_video_item_tag_dujia));
        } else {
            mIvPublishModel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before the first bindData are ignored, because listener and news are
        // still null.
        if (listener != null) {
            if (news != null) {
                // Only a view whose id is iv_news_single tags the cover false; the title and any
                // other source, including the row itself, tag it true. The tag is set before
                // setImageView and handleNewsClick run.
                if (v.getId() == R.id.tv_news_title) {
                    mPicCoverView.setTag(true);
                    mBottomView.setImageView(mPicCoverView);
                    listener.handleNewsClick(getContext(), position, news, mPicCoverView, 0, mPicRootView);
                    mTitleView.markAsRead();
                } else if (v.getId() == R.id.iv_news_single) {
                    mPicCoverView.setTag(false);
                    mBottomView.setImageView(mPicCoverView);
                    listener.handleNewsClick(getContext(), position, news, mPicCoverView, 0, mPicRootView);
                    mTitleView.markAsRead();
                } else {
                    mPicCoverView.setTag(true);
                    mBottomView.setImageView(mPicCoverView);
                    listener.handleNewsClick(getContext(), position, news, mPicCoverView, 0, mPicRootView);
                    mTitleView.markAsRead();
                }
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
