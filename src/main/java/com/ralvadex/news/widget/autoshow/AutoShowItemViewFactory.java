package com.ralvadex.news.widget.autoshow;

import android.content.Context;

/**
 * Builds the auto show (车展) card for a view type of IAutoShowData.getViewType().
 */
public class AutoShowItemViewFactory {
    public static final int TYPE_VIDEO = 6;
    public static final int TYPE_ARTICLE_1 = 7;
    public static final int TYPE_ARTICLE_3 = 8;
    public static final int TYPE_AD_TRIPLE_IMAGE = 15;
    public static final int TYPE_AD_RIGHT_IMAGE = 16;

    public static AutoShowItemView create(Context context, int viewType) throws Exception {
        switch (viewType) {
            case TYPE_VIDEO:
                return new ItemAutoVideoView(context);
            case TYPE_ARTICLE_1:
                return new ItemAutoViewArticle1(context);
            case TYPE_ARTICLE_3:
                return new ItemViewAutoArticle3(context);
            case TYPE_AD_TRIPLE_IMAGE:
                return new ItemAutoAdTripleImage(context);
            case TYPE_AD_RIGHT_IMAGE:
                return new ItemAutoAdRightImage(context);
            default:
                return new ItemViewAutoDefault(context);
        }
    }
}
