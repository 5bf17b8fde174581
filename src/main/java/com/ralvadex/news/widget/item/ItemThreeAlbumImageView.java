/*
 * Shows three cover thumbnails of a news item inside a card, plus an image-count label. The card's
 * height follows the screen width. initView inflates the layout and sizes the card once. bindData
 * then loads the first three covers, using a larger compression size for the first than for the
 * other two, or clears all three views when fewer than three covers exist.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;

import java.util.List;

public class ItemThreeAlbumImageView extends FrameLayout {
    private Context context;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private CardView cardView;
    private TextView countText;
    /**
     * Multiplier applied to the available screen width to get the card height in initView.
     */
    private final float imageRatio = 0.44477612f;
    private News news;

    public ItemThreeAlbumImageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ItemThreeAlbumImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemThreeAlbumImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The context must be an Activity, because it is cast to read the screen width.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_view_image_three_album, this);
        image1 = findViewById(R.id.iv1);
        image2 = findViewById(R.id.iv2);
        image3 = findViewById(R.id.iv3);
        cardView = findViewById(R.id.root);
        countText = findViewById(R.id.itemViewArticleImageCountTv);
        // For example, on a 1080px screen where 40dp is 120px and 1dp is 3px, (1080 − 120 − 3) ×
        // 0.44477612 ≈ 425.6, which truncates to 425px. That value becomes the card height, while
        // the width matches the parent.
        int imageViewWidth = (int) ((DensityUtils2.getScreenWidth((Activity) this.context) - DensityUtils2.dp2px(40) - DensityUtils2.dp2px(1)) * imageRatio);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, imageViewWidth);
        layoutParams.topMargin = DensityUtils2.dp2px(8);
        cardView.setLayoutParams(layoutParams);
    }

    public void bindData(int position, INewsData data, NewsItemActions newsItemActions) {
        news = (News) data;
        List<String> images = news.coverImgs;
        String url;
        // With fewer than three covers, nothing is loaded and the views are cleared.
        if (CollectionUtils.isEmpty(images) || images.size() < 3) {
            image1.setImageDrawable(null);
            image2.setImageDrawable(null);
            image3.setImageDrawable(null);
            countText.setVisibility(GONE);
            return;
        }
        // Slot 0 is compressed at 380 and slots 1 and 2 at 240. Each slot takes the cover at the
        // same index in the list.
        url = images.get(0);
        url = NewsTools.compressImageUrl(url, 380);
        ImageLoader.loadThumbnail(url, 0, image1);
        url = images.get(1);
        url = NewsTools.compressImageUrl(url, 240);
        ImageLoader.loadThumbnail(url, 0, image2);
        url = images.get(2);
        url = NewsTools.compressImageUrl(url, 240);
        ImageLoader.loadThumbnail(url, 0, image3);
        // The label appears only when more than three images exist; for example, imgCount 7 shows
        // 7 followed by the 图 suffix. A count of 3 or fewer hides it.
        if (news.imgCount > 3) {
            countText.setVisibility(VISIBLE);
            countText.setText(news.imgCount + "图");
        } else {
            countText.setVisibility(GONE);
        }
    }
}
