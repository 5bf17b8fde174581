package com.ralvadex.news.newstruct;

import android.support.v7.widget.RecyclerView;

import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;

/**
 * Holds one row view of a detail list; binding hands the item to the view, and the detail mode
 * becomes the view's theme (1 is the dark video page).
 */
public class NewDetailViewHolder<T extends INewsDetailView> extends RecyclerView.ViewHolder {

    private final T detailView;

    public NewDetailViewHolder(T detailView) {
        super(detailView.getView());
        this.detailView = detailView;
    }

    public T getDetailView() {
        return detailView;
    }

    public void setDetailMode(int detailMode) {
        detailView.setViewTheme(detailMode);
    }

    public void bindData(int position, INewDetailData data, NewsDetailHelper helper) {
        detailView.setDataToView(position, data, helper);
    }
}
