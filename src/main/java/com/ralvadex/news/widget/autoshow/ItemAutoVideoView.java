/*
 * A video list item. bind fills the title with read state, the duration label, the cover, the
 * publish mode tag and the bottom bar from an AutoShowNews. A tap anywhere on the item opens the
 * news through the listener and marks the title read. onExposure sends an analytics event for the
 * bound item, while onUnexposure and isExposed go through ExposureHelper.
 */
package com.ralvadex.news.widget.autoshow;

import presenter.ExposureHelper;
import presenter.ItemExposureListener;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.autoshow.AutoShowNews;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.ItemVideoView;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.ralvadex.news.comm.util.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemAutoVideoView extends ItemVideoView implements ItemExposureListener, View.OnClickListener, AutoShowItemView<IAutoShowData> {
    private AutoShowNews autoShowNews;
    private AutoShowListener itemListener;
    private int position;

    public ItemAutoVideoView(Context context) {
        super(context);
    }

    public ItemAutoVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAutoVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // The superclass setup runs first, then this view becomes its own click listener, so a tap
        // anywhere on the item reaches onClick.
        setOnClickListener(this);
    }

    @Override
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
        // The cast has no type check, so data must be an AutoShowNews. Other types throw
        // ClassCastException, and null fails at the first field read below.
        autoShowNews = (AutoShowNews) data;
        this.position = position;
        this.itemListener = listener;

        mPicRootView.setTag(position);

        //bind bottom bar
        mBarBottom.setVisibility(VISIBLE);
        mBarBottom.setAutoShowData(autoShowNews, position, listener, mTitleView);

        mTitleView.setReadText(autoShowNews.title, autoShowNews.id, autoShowNews.type);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the time label.
        if (TextUtils.isEmpty(autoShowNews.duration)) {
            mTimeView.setVisibility(GONE);
        } else {
            mTimeView.setVisibility(VISIBLE);
            mTimeView.setText(autoShowNews.duration);
        }
        List<String> coverImgs = autoShowNews.coverImgs;
        // An empty or null cover list gives an empty url rather than calling get(0) on it.
        String coverUrl = CollectionUtils.isEmpty(coverImgs) ? "" : coverImgs.get(0);

        // The cover is reset to the fixed itemWidth by itemHeight box on every bind, and
        // CENTER_CROP fills that box.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        mPicCoverView.setLayoutParams(params);
        mPicCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The url passes through compressImageUrl with 500. The corner radius is 0, since 0 dp
        // converts to 0 px.
        ImageLoader.loadImage(NewsTools.compressImageUrl(coverUrl, 500), DensityUtils2.dp2px(0F), mPicCoverView);

        // publishMode 发表模式：1首发，2独家
        if (autoShowNews.publishMode == 1) {
            mIvPublishModel.setVisibility(VISIBLE);
            mIvPublishModel.setBackgroundDrawable(com.ralvadex.libcommon.tools.ResourceUtils.getDrawable(R.drawable.news_video_item_tag_shoufa));

        } else if (autoShowNews.publishMode == 2) {
            mIvPublishModel.setVisibility(VISIBLE);
            mIvPublishModel.setBackgroundDrawable(com.ralvadex.libcommon.tools.ResourceUtils.getDrawable(R.drawable.news_video_item_tag_dujia));
        } else {
            mIvPublishModel.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a listener the tap does nothing at all, not even marking read. The title is
        // marked read only after the listener has been told.
        if (itemListener != null) {
            itemListener.onNewsClick(getContext(), autoShowNews);
            if (mTitleView != null) {
                mTitleView.markAsRead();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onExposure(int pos) {
        // The reported position comes from the item's own position field plus one, not from pos,
        // so an item at index 0 is reported as 1.
        if (autoShowNews != null) {
            AnalyticsTracker.getInstance()
                    .setId(autoShowNews.id)
                    .setCardType(NewsTypeNames.typeName(autoShowNews.type))
                    .setChannel(autoShowNews.crgn)
                    .setPosition(autoShowNews.position + 1)
                    .send();
        }

    }

    @Override
    public void onUnexposure(int pos) {
        ExposureHelper.dispatchUnexposure(this, pos);
    }

    @Override
    public boolean isExposed() {
        return ExposureHelper.canExpose(this);
    }

    @Override
    public View getView() {
        return this;
    }
}
