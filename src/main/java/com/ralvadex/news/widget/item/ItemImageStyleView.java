/*
 * Renders a News item's cover images in one of three layouts, plus an optional photo-count badge.
 * bindData picks styleview1, styleview2 or styleview3 from the number of cover URLs and passes the
 * visible one whether the item has a short video. It then decides the badge from the separate
 * imgCount field. setShowImageCount can suppress the badge; the flag is read on every bind, so it
 * must be set before bindData.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.view.ImageStyleOneImageView;
import com.ralvadex.news.widget.view.ImageStyleThreeImageView;
import com.ralvadex.news.widget.view.ImageStyleTwoImageView;

import java.util.List;

public class ItemImageStyleView extends FrameLayout {
    @BindView(R.id.tv_photo_count)
    TextView mImageCount;
    @BindView(R.id.styleview1)
    ImageStyleOneImageView styleview1;
    @BindView(R.id.styleview2)
    ImageStyleTwoImageView styleview2;
    @BindView(R.id.styleview3)
    ImageStyleThreeImageView styleview3;

    private Context context;
    private News news;

    private boolean showImageCount;

    public ItemImageStyleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemImageStyleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemImageStyleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        inflate(getContext(), R.layout.news_item_image_style, this);
        ButterKnife.bind(this);

        // The badge is shown by default; callers turn it off through setShowImageCount.
        showImageCount = true;
    }

    public void setShowImageCount(boolean showImageCount) {
        this.showImageCount = showImageCount;
    }

    public void bindData(int position, INewsData data, NewsItemActions action) {
        // Null or non-News data returns before any view changes, keeping the previous item's
        // layout.
        if (data == null || !(data instanceof News)) {
            return;
        }

        news = (News) data;

        List<String> coverImgs = news.coverImgs;

        // An empty cover list hides all three layouts; the badge is still handled below.
        if (CollectionUtils.isEmpty(coverImgs)) {
            styleview1.setVisibility(GONE);
            styleview2.setVisibility(GONE);
            styleview3.setVisibility(GONE);
        } else {
            boolean hasVideo = hasShortVideo(news);

            int imgSize = coverImgs.size();
            if (imgSize == 1) {
                styleview1.setVisibility(VISIBLE);
                styleview2.setVisibility(GONE);
                styleview3.setVisibility(GONE);
                styleview1.setData(context, coverImgs.get(0), hasVideo);
            } else if (imgSize == 2) {
                styleview1.setVisibility(GONE);
                styleview2.setVisibility(VISIBLE);
                styleview3.setVisibility(GONE);
                styleview2.setData(coverImgs.get(0), coverImgs.get(1), hasVideo);
            } else if (imgSize >= 3) {
                styleview1.setVisibility(GONE);
                styleview2.setVisibility(GONE);
                styleview3.setVisibility(VISIBLE);
                styleview3.setData(coverImgs.get(0), coverImgs.get(1), coverImgs.get(2), hasVideo);
            }
        }

        int imgCount = news.imgCount;
        // Counts below 3 always hide the badge. From 3 up the badge shows unless showImageCount is
        // false; for example, 7 becomes "7" followed by the suffix.
        if (imgCount < 3) {
            mImageCount.setVisibility(GONE);
            mImageCount.setText("3图");
        } else {
            if (showImageCount) {
                mImageCount.setVisibility(VISIBLE);
                mImageCount.setText(String.valueOf(imgCount + "图"));
            } else {
                mImageCount.setVisibility(GONE);
            }
        }
    }

    private boolean hasShortVideo(News data) {
        // True only when type is 30 or 39 and haveShortVideo equals 1; a null item gives false.
        return data != null && (data.type == 30 || data.type == 39) && data.haveShortVideo == 1;
    }

}
