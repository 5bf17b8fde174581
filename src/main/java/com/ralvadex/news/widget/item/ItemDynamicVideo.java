/*
 * Shows a video cover image inside a card, sized by the video's orientation. Construction inflates
 * and binds the views, and works out a landscape frame from the screen width once. bindData then
 * picks portrait or landscape sizing for each item and starts the image load.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;

public class ItemDynamicVideo extends FrameLayout {
    @BindView(R2.id.card_view)
    CardView mCardView;
    @BindView(R2.id.image_video)
    ImageView mImageView;
    private News news;
    private int contentWidth;
    private int contentHeight;

    public ItemDynamicVideo(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemDynamicVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemDynamicVideo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.news_item_dynamic_video, this, true);
        ButterKnife.bind(this);
        // The context must be an Activity because of the cast. Width is the screen width minus
        // 40dp, and height keeps a 16:9 ratio. On a 1080px screen at 3x density, 40dp is 120px,
        // which gives 960 by 540.
        contentWidth = (int) ((float) DensityUtils2.getScreenWidth((Activity) context)) - DensityUtils2.dp2px(40.0F);
        contentHeight = (int) (contentWidth * 9f / 16f);

    }

    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // Only News items are shown; anything else, or null, leaves the previous image and size in
        // place. position and listener are not read.
        if (data == null || !(data instanceof News)) {
            return;
        }
        this.news = (News) data;
        ViewGroup.LayoutParams imageLayoutParams = mImageView.getLayoutParams();
        // Only a strictly taller image counts as portrait; equal width and height take the
        // landscape branch. Portrait uses a fixed 200 by 300dp box and a cover compressed with
        // 380. Landscape uses the precomputed frame and a cover compressed with 500.
        if (this.news.imageHeight > this.news.imageWidth) {//竖版视频
            imageLayoutParams.width = DensityUtils2.dp2px(200.0F);
            imageLayoutParams.height = DensityUtils2.dp2px(300.0F);
            ImageLoader.loadSizedImage(NewsTools.compressImageUrl(this.news.coverImgUrl, 380), 0, mImageView);
        } else {
            imageLayoutParams.width = contentWidth;
            imageLayoutParams.height = contentHeight;
            ImageLoader.loadFittedImage(NewsTools.compressImageUrl(this.news.coverImgUrl, 500), 0, mImageView);

        }
        // The params object is edited in place, and setting it back makes the view lay itself out
        // again at the new size.
        mImageView.setLayoutParams(imageLayoutParams);
    }

}
