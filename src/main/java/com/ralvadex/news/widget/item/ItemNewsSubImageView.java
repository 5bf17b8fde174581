/*
 * Shows the first cover image of a News item as a rounded 16:9 picture, plus a picture count for
 * one item type. initView fixes the picture size once from the screen width; bindData only loads
 * the image and sets the count.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;

public class ItemNewsSubImageView extends FrameLayout {

    private Context context;
    private News news;
    @BindView(R.id.pic_cover_view)
    ImageView mPicCoverView;
    private int picHeight;
    private int picWidth;
    @BindView(R.id.pic_count)
    TextView mImageCount;

    public ItemNewsSubImageView(@NonNull Context context) {
        super(context);
        this.initView(context);
    }

    public ItemNewsSubImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public ItemNewsSubImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * The context must be an Activity, since it is cast for the screen width lookup.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(this.getContext(), R.layout.news_item_article_image, this);
        ButterKnife.bind(this);
        // Screen width minus 40dp, matching the 20dp side padding of ItemNewsQAView and
        // ItemNewsVideoView.
        this.picWidth = (int) ((float) DensityUtils2.getScreenWidth((Activity) context) - (float) DensityUtils2.dp2px(40.0F));
        // The 16:9 height is truncated: a 1000px width gives 9000 / 16 = 562.5, stored as 562.
        this.picHeight = (int) ((9.0F * (float) this.picWidth) / 16.0F);
        LayoutParams lp = new LayoutParams(this.picWidth, this.picHeight);
        this.mPicCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.mPicCoverView.setLayoutParams(lp);
    }

    public void bindData(int position, INewsData iNewsData, NewsItemActions clickListener) {
        // Only News items are shown; other INewsData types and null leave the view as it was.
        if (iNewsData != null) {
            if (iNewsData instanceof News) {
                this.news = (News) iNewsData;
                // With no cover images neither the picture nor the count is touched, so a recycled
                // view keeps its previous content.
                if (!CollectionUtils.isEmpty(this.news.coverImgs)) {
                    ImageLoader.displayRounded(NewsTools.compressImageUrl(this.news.coverImgs.get(0), 500), DensityUtils2.dp2px(16.0F), this.mPicCoverView);
                    // Only type 23 shows the count: an imgCount of 5 displays "5图".
                    if (this.news.type == 23) {
                        this.mImageCount.setVisibility(VISIBLE);
                        this.mImageCount.setText(String.valueOf(this.news.imgCount) + "图");
                    } else {
                        this.mImageCount.setVisibility(GONE);
                    }
                }

            }
        }
    }
}
