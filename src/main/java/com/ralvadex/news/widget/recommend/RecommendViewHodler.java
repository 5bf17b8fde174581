/*
 * A holder for IRecommend data that passes its RecommendViewBinder straight to
 * BaseRecommendViewHolder.
 */
package com.ralvadex.news.widget.recommend;

import com.ralvadex.news.model.IRecommend;

public class RecommendViewHodler extends BaseRecommendViewHolder<IRecommend> {
    public RecommendViewHodler(RecommendViewBinder viewBinder) {
        super(viewBinder);
    }
}
