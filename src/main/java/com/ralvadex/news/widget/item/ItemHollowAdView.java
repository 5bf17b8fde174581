/*
 * Shows one ad in a news list as a vertical card with a title, a rounded cover image and a
 * scrollable ad image. bindData reads the AdBean from a News item, sets the title, loads the first
 * cover URL and then the pack image. Once that image is ready, the cover is hidden and scrolling
 * is turned on. A tap anywhere on the card goes to the listener from the last bindData call,
 * together with the stored position.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.widget.view.HollowAdImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoadListener;
import com.drarono.ssp.ad.bean.AdBean;

@NBSInstrumented
public class ItemHollowAdView extends LinearLayout implements View.OnClickListener, NewsItemView {

    /**
     * Filled by ButterKnife.bind in initView, so these views stay null until the layout has been
     * inflated and bound.
     */
    @BindView(R2.id.itemHollowAdTitle)
    TextView mTitleView;
    @BindView(R2.id.itemHollowAdImage)
    HollowAdImageView mAdImageView;
    @BindView(R2.id.itemHollowAdCoverImage)
    ImageView mAdCoverImageView;

    /**
     * position, news and adListener keep the values from the most recent bindData, so onClick can
     * report the ad with its list position.
     */
    private int position;
    private News news;
    private NewsItemListener adListener;

    public ItemHollowAdView(Context context) {
        super(context);
        initView(context);
    }

    public ItemHollowAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemHollowAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this. The inflate must come before ButterKnife.bind, because the
     * binding looks up child views of the inflated layout.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_item_ad_hollow_view, this, true);
        ButterKnife.bind(this);

        this.setOnClickListener(this);
        this.setPadding(DensityUtils.dp2px(20), DensityUtils.dp2px(20), DensityUtils.dp2px(20), 0);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(this.getResources().getColor(R.color.news_white_ffffff));
        this.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemListener listener) {
        // Data that is not a News leaves the earlier binding in place, including the stored
        // position and listener.
        if (data instanceof News) {
            this.position = position;
            news = (News) data;
            adListener = listener;

            AdBean adBean = news.adBean;
            if (adBean != null) {
                mTitleView.setText(adBean.getTitle());

                String[] picUrls = adBean.getPicUrls();
                if (picUrls != null && picUrls.length > 0) {
                    // The first picture entry may hold several URLs joined by ';', and only the
                    // first is used: "a.jpg;b.jpg" loads a.jpg. A value of ";;" splits into an
                    // empty array, so the length check skips loading.
                    String[] coverArray = picUrls[0].split(";");
                    if (coverArray.length > 0) {
                        ImageLoader.loadRoundedCover(coverArray[0], DensityUtils.dp2px(16), mAdCoverImageView);
                    }
                }
                // The cover stays on screen until the pack image has loaded.
                ImageLoader.loadWithListener(adBean.getPackUrl(), mAdImageView, new ImageLoadListener() {
                    @Override
                    public boolean onResourceReady(Drawable resource) {
                        mAdCoverImageView.setVisibility(GONE);
                        mAdImageView.setEnableScroll(true);
                        return false;
                    }

                    @Override
                    public void onLoadCleared() {

                    }
                });

            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Taps before a News with an ad has been bound are ignored. The exit call is still made on
        // this early return, so enter and exit stay paired.
        if (news == null || news.adBean == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        adListener.onAdClick(getContext(), news.adBean, position);
        NBSActionInstrumentation.onClickEventExit();
    }
}
