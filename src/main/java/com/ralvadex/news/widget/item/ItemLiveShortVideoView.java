/*
 * Shows a live short-video card as a square cover image and opens the item's URL schema when
 * tapped. bindData keeps the News item and its list position, then loads the first cover image
 * through NewsTools.compressImageUrl with 380. onClick routes to news.urlSchema with the stored
 * context and sends an analytics event ranked by that position. onMeasure resizes the card before
 * each measure pass, so its height always follows its width.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemLiveShortVideoView extends FrameLayout implements View.OnClickListener, NewsItemView<INewsData> {

    public final static int TYPE_LIVE = 1;

    @BindView(R.id.mCardView)
    CardView mCardView;
    @BindView(R.id.mImageView)
    ImageView mImageView;
    @BindView(R.id.mLiveTitle)
    TextView mLiveTitle;

    private int position;
    private Context context;
    private News news;
    private int boundPosition;

    public ItemLiveShortVideoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemLiveShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemLiveShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.news_itemview_shortvideo_live, this, true);
        ButterKnife.bind(this);
        // Only vertical padding is set (12dp top, 16dp bottom); left and right stay 0, which
        // onMeasure subtracts.
        setPadding(0, DensityUtils2.dp2px(12.0F), 0, DensityUtils2.dp2px(16.0F));
        setOnClickListener(this);
        // A one-line title still takes two lines of height.
        mLiveTitle.setMinLines(2);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Before bindData, or for an item without a schema, a tap does nothing beyond closing the
        // instrumentation pair. The exit call sits on every path so that each enter is matched.
        if (news == null || StringUtils.isEmpty(news.urlSchema)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        NewsRouter.openUrlWithContext(news.urlSchema, context);
        // Rank is 1-based, so the item bound at position 0 is sent as rank 1.
        AnalyticsTracker.getInstance().setEventId("yungyinwei4").setRank(boundPosition + 1).send();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void bindData(int positionVal, INewsData data, NewsItemActions listenerVals) {
        // Non-News data leaves the previous item, position and image in place.
        if (data instanceof News) {
            news = (News) data;
            this.boundPosition = positionVal;
            List<String> coverImgs = news.coverImgs;
            // With no cover images, an empty path is passed on instead of indexing the list.
            final String imagePath = CollectionUtils.isEmpty(coverImgs) ? "" : coverImgs.get(0);
            ImageLoader.loadImage(NewsTools.compressImageUrl(imagePath, 380), 0, mImageView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Card width is the measured width minus horizontal padding, and its height is set to the
        // same value, so a 360px-wide view gives a 360 by 360 card. The layout params change
        // before super.onMeasure, so that same pass already uses the new size.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        float height = widthSize / 1;
        ViewGroup.LayoutParams params = mCardView.getLayoutParams();
        params.height = Float.valueOf(height).intValue();
        params.width = widthSize;
        mCardView.setLayoutParams(params);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public View getView() {
        return this;
    }
}
