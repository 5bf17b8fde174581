/*
 * Renders an ad row from a News item's AdBean: a title, a static cover image, and a
 * HollowAdImageView loaded from the bean's pack URL. bindData keeps the position, news and
 * listener, so a tap anywhere on the row can report the ad click through handleAdClick. While the
 * pack image loads, the cover stays visible and the image's scrolling is off. Once the image
 * loads, the cover is hidden and scrolling is turned on.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.view.HollowAdImageView;
import com.drarono.root.image.ImageCallback;
import com.drarono.ssp.ad.bean.AdBean;

public class ItemViewHollowAdView extends LinearLayout implements View.OnClickListener, NewsItemView<INewsData> {

    private News news;
    @BindView(R2.id.news_advertisement_cover)
    ImageView mAdCoverImageView;
    @BindView(R2.id.news_advertisement_iv)
    HollowAdImageView mAdImageView;
    @BindView(R2.id.news_advertisement_title)
    TextView mTitleView;

    private int position;
    private NewsItemActions listener;

    public ItemViewHollowAdView(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewHollowAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewHollowAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_itemview_ad_hollow, this, true);
        ButterKnife.bind(this);
        // The whole row is the click target. onClick checks for bound ad data before reporting.
        setOnClickListener(this);
        // Padding is 20dp on each side, 12dp on top and none at the bottom.
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12), DensityUtils2.dp2px(20), 0);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions listener) {
        // Non-News data is ignored. A News with no adBean leaves the previous title and images in
        // place.
        if (iNewsData instanceof News) {
            this.position = position;
            news = (News) iNewsData;
            this.listener = listener;
            AdBean adBean = news.adBean;
            if (adBean != null) {
                mTitleView.setText(adBean.getTitle());
                String[] picUrls = adBean.getPicUrls();
                if (picUrls != null && picUrls.length > 0) {
                    // Only the first entry of picUrls is used, and it may hold several URLs joined
                    // by semicolons. For example, "a.jpg;b.jpg" gives the cover "a.jpg".
                    String[] urls = picUrls[0].split(";");
                    if (urls.length > 0) {
                        ImageLoader.loadCover(urls[0], DensityUtils2.dp2px(6), mAdCoverImageView);
                    }
                }
                String url = adBean.getPackUrl();
                // These are reset on every bind. Otherwise a view bound again would keep the cover
                // hidden and scrolling on from an earlier successful load.
                mAdCoverImageView.setVisibility(VISIBLE);
                mAdImageView.setEnableScroll(false);
                ImageLoader.loadImage(url, mAdImageView, new ImageCallback() {
                    @Override
                    public boolean onSuccess(Drawable resource) {
                        mAdCoverImageView.setVisibility(GONE);
                        mAdImageView.setEnableScroll(true);
                        return false;
                    }


                    @Override
                    public void onFail() {

                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (news != null && news.adBean != null) {
            // The reported position is the one saved at the last bind.
            listener.handleAdClick(getContext(), news.adBean, position);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
