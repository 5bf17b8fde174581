package com.ralvadex.news.widget.autoshow;

import android.content.Context;

/**
 * Builds the auto show (车展) card for a view type of IAutoShowData.getViewType().
 */
public class AutoShowItemViewFactory {
    public static final int TYPE_CAR_MODEL = 3;
    public static final int TYPE_BANNER = 5;
    public static final int TYPE_VIDEO = 6;
    public static final int TYPE_ARTICLE_1 = 7;
    public static final int TYPE_ARTICLE_3 = 8;
    public static final int TYPE_SMALL_VIDEO_COLUMN = 11;
    public static final int TYPE_SMALL_VIDEO = 12;
    public static final int TYPE_WORD_AD = 13;
    public static final int TYPE_IMAGE_AD = 14;
    public static final int TYPE_AD_TRIPLE_IMAGE = 15;
    public static final int TYPE_AD_RIGHT_IMAGE = 16;

    public static AutoShowItemView create(Context context, int viewType) throws Exception {
        switch (viewType) {
            case TYPE_CAR_MODEL:
                return new ItemViewAutoCarModel(context);
            case TYPE_BANNER:
                return new ItemViewAutoBannerStyle(context);
            case TYPE_VIDEO:
                return new ItemViewAutoVideo(context);
            case TYPE_ARTICLE_1:
                return new ItemAutoViewArticle1(context);
            case TYPE_ARTICLE_3:
                return new ItemViewAutoArticle3(context);
            case TYPE_SMALL_VIDEO_COLUMN:
                return new ItemViewAutoSmallVideoColumn(context);
            case TYPE_SMALL_VIDEO:
                return new ItemViewAutoSmallVideoCard(context);
            case TYPE_WORD_AD:
                return new ItemViewAutoWordAd(context);
            case TYPE_IMAGE_AD:
                return new ItemViewAutoImageAd(context);
            case TYPE_AD_TRIPLE_IMAGE:
                return new ItemAutoAdTripleImage(context);
            case TYPE_AD_RIGHT_IMAGE:
                return new ItemAutoAdRightImage(context);
            default:
                return new ItemViewAutoDefault(context);
        }
    }
}
