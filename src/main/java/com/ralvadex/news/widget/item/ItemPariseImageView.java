/*
 * Three-image strip for a News item, inflated from a layout and bound with ButterKnife. bindData
 * shows the card with the first three cover thumbnails only when at least three covers exist. It
 * also sets an image count label and toggles a video marker.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;

import java.util.List;

public class ItemPariseImageView extends FrameLayout{
    private News news;
    private Context context;

    @BindView(R2.id.image_cardView)
    CardView mCardView;

    @BindView(R2.id.image_iv_0)
    ImageView mImageIv0;
    @BindView(R2.id.image_iv_1)
    ImageView mImageIv1;
    @BindView(R2.id.image_iv_2)
    ImageView mImageIv2;
    @BindView(R2.id.image_count)
    TextView mImageCount;
    @BindView(R2.id.iv_hasVideo)
    ImageView mIvHasVideo;

    public ItemPariseImageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemPariseImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemPariseImageView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.news_item_praise_image, this);
        ButterKnife.bind(this);
    }

    public void bindData(int position, INewsData iNewsData, NewsItemActions newsActions) {
        // Any data other than a News returns early and leaves the views showing the previous item.
        if(iNewsData == null || !(iNewsData instanceof News) ) {
            return;
        }

        news = (News)iNewsData;
        List<String> list = news.coverImgs;
        if (CollectionUtils.isEmpty(list) || list.size() < 3) {
            mCardView.setVisibility(View.GONE);
        } else {
            // 图片数量小于3时不显示图片集布局
            mCardView.setVisibility(View.VISIBLE);
            loadImage(toThumbnailUrl(list.get(0)), mImageIv0);
            loadImage(toThumbnailUrl(list.get(1)), mImageIv1);
            loadImage(toThumbnailUrl(list.get(2)), mImageIv2);
        }
        // The label never shows fewer than three: an imgCount of 0 to 2 gives "3图", and 7 gives
        // "7图".
        if(news.imgCount < 3){
            mImageCount.setText("3图");
        } else {
            mImageCount.setText(String.valueOf(news.imgCount)+"图");
        }
        // The video marker shows only when haveShortVideo is exactly 1.
        mIvHasVideo.setVisibility(news.haveShortVideo == 1 ? View.VISIBLE : View.GONE);
    }

    private void loadImage(String url, ImageView imageView) {
        ImageLoader.loadWithRadius(url, 0, imageView);
    }

    /**
     * Null or empty input gives an empty string. Every "{0}_{1}" size pattern becomes "240_0", so
     * "img/{0}_{1}.jpg" gives "img/240_0.jpg". Other URLs pass through unchanged.
     */
    private String toThumbnailUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.contains("{0}_{1}")) {
            return url.replace("{0}_{1}", "240_0");
        }

        return url;
    }

}
