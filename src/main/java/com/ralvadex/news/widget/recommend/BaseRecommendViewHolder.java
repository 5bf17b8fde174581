/*
 * Wraps a RecommendViewBinder, using its view as the RecyclerView item view and forwarding bind
 * calls to it, while printing and swallowing any Exception so it never reaches the caller.
 */
package com.ralvadex.news.widget.recommend;

import android.support.v7.widget.RecyclerView;

import com.ralvadex.news.model.IRecommend;

public abstract class BaseRecommendViewHolder<T extends IRecommend> extends RecyclerView.ViewHolder {

    public RecommendViewBinder<T> binder;

    public BaseRecommendViewHolder(RecommendViewBinder<T> binder) {
        super(binder.getView());
        this.binder = binder;
    }

    public void bind(int position, T t) {
        try {
            binder.bindData(position, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
