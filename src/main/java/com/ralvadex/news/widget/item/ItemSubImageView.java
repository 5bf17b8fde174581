/*
 * Shows up to three cover images of a News inside a card sized from the screen width, plus a video
 * badge and an image-count label. The view starts hidden and is hidden again whenever bind gets no
 * images. bind chooses the card size by image count: one image gets a fixed fraction of the
 * column, two images get two cells plus a gap, and three or more fill the width. For types 30 and
 * 39, image paths get a size placeholder substituted. All other paths go through compressImageUrl.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;

import java.util.List;

public class ItemSubImageView extends FrameLayout {
    @BindView(R2.id.card_view)
    protected CardView mCardView;
    @BindView(R2.id.itemViewArticleImage0Iv)
    protected ImageView mArticleImage0Iv;
    @BindView(R2.id.itemViewArticleImage1Iv)
    protected ImageView mArticleImage1Iv;
    @BindView(R2.id.itemViewArticleImage2Iv)
    protected ImageView mArticleImage2Iv;
    @BindView(R2.id.itemViewArticleImageCountTv)
    protected TextView mArticleImageCountTv;
    private boolean hasCoverImages;
    private final float scaleFactor = 1.5f;
    /**
     * This is the single-image card width as a fraction of the column width.
     */
    private float widthRatio = 0.49851f;
    /**
     * This height-to-width ratio sets the card height in every layout case.
     */
    private float heightRatio = 0.66467f;
    private News news;
    private Context context;

    @BindView(R2.id.iv_has_video)
    protected ImageView mVideoView;

    public ItemSubImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemSubImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemSubImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.news_item_threesub_image, this);
        ButterKnife.bind(this);
        // This is applied once at construction. bind later replaces the card's layout params on
        // every call.
        NewsTools.reSetCardViewHeight(getContext(), mCardView);
        // The view stays hidden until a bind call supplies at least one image.
        setVisibility(View.GONE);
    }

    public void bind(int position, INewsData data, NewsItemActions clickHandler) {
        // Null or non-News data returns with the visibility and images left as they were.
        if (data == null || !(data instanceof News)) {
            return;
        }
        news = (News) data;
        List<String> images = news.coverImgs;
        if (CollectionUtils.isEmpty(images)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // context must be an Activity, or this cast throws. Example: on a 1080px screen at density
        // 3, the column is 1080 - 120 = 960px and each cell is (960 - 6) / 3 = 318px.
        int columnWidth = DensityUtils2.getScreenWidth((Activity) context) - DensityUtils2.dp2px(40.0F);
        int width = (int) ((columnWidth - DensityUtils2.dp2px(1.0F) * 2) / 3f);
        FrameLayout.LayoutParams layoutParams;
        // With more than three images, only the first three are shown.
        if (images.size() > 1) {
            mArticleImage0Iv.setVisibility(View.VISIBLE);
            mArticleImage1Iv.setVisibility(View.VISIBLE);

            // Types 30 and 39 have "{0}_{1}" replaced by "240_0" in their paths. Other types ask
            // compressImageUrl for size 240.
            if (news.type == 30 || news.type == 39) {
                ImageLoader.displayImage(applySize(images.get(0), "240_0"), 0, mArticleImage0Iv);
                ImageLoader.displayImage(applySize(images.get(1), "240_0"), 0, mArticleImage1Iv);
            } else {
                ImageLoader.displayImage(NewsTools.compressImageUrl(images.get(0), 240), 0, mArticleImage0Iv);
                ImageLoader.displayImage(NewsTools.compressImageUrl(images.get(1), 240), 0, mArticleImage1Iv);
            }

            if (images.size() == 2) {
                mArticleImage2Iv.setVisibility(View.GONE);
                // Two cells plus a 1dp gap. Example: 318 * 2 + 3 = 639px wide and (int)(318 *
                // 0.66467) = 211px tall.
                layoutParams = new FrameLayout.LayoutParams(width * 2 + DensityUtils2.dp2px(1.0F), (int) (width * heightRatio));
            } else {
                if (news.type == 30 || news.type == 39) {
                    ImageLoader.displayImage(applySize(images.get(2), "380_0"), 0, mArticleImage2Iv);
                } else {
                    ImageLoader.displayImage(NewsTools.compressImageUrl(images.get(2), 380), 0, mArticleImage2Iv);
                }
                mArticleImage2Iv.setVisibility(View.VISIBLE);
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * heightRatio));
            }
        } else {
            mArticleImage2Iv.setVisibility(View.GONE);
            mArticleImage1Iv.setVisibility(View.GONE);
            mArticleImage0Iv.setVisibility(View.VISIBLE);

            // Example: (int)(960 * 0.49851) = 478px wide and (int)(478 * 0.66467) = 317px tall.
            int cardWidth = (int) (columnWidth * widthRatio);
            int cardHeight = (int) (cardWidth * heightRatio);
            layoutParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
            if (news.type == 30 || news.type == 39) {
                ImageLoader.displayImage(applySize(images.get(0), "380_0"), 0, mArticleImage0Iv);
            } else {
                ImageLoader.displayImage(NewsTools.compressImageUrl(images.get(0), 380), 0, mArticleImage0Iv);
            }
        }
        // New params are built on every bind, so this 8dp top margin must be set again each time.
        layoutParams.topMargin = DensityUtils2.dp2px(8.0F);
        mCardView.setLayoutParams(layoutParams);


        // The badge appears only for types 30 and 39 with haveShortVideo equal to 1.
        if (isShortVideo(news)) {
            mVideoView.setVisibility(View.VISIBLE);
        } else {
            mVideoView.setVisibility(View.GONE);
        }

        // The label uses news.imgCount, not the list size, and shows only for counts above 3.
        if (news.imgCount > 3) {
            mArticleImageCountTv.setVisibility(View.VISIBLE);
            mArticleImageCountTv.setText(news.imgCount + "图");
        } else {
            mArticleImageCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty paths give "". Otherwise "{0}_{1}" is replaced by size, so "img/{0}_{1}.jpg"
     * with "240_0" becomes "img/240_0.jpg". Paths without the placeholder are returned unchanged.
     */
    private String applySize(@Nullable String path, @Nullable String size) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.contains("{0}_{1}")) {
            path = path.replace("{0}_{1}", size);
        }

        return path;
    }


    private boolean isShortVideo(News news) {
        return news != null && (news.type == 30 || news.type == 39) && news.haveShortVideo == 1;
    }
}
