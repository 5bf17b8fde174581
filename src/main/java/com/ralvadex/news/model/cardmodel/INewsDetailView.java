package com.ralvadex.news.model.cardmodel;

import android.view.View;

import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;

/**
 * A row view of the news detail list: it binds one detail item and follows the page theme.
 */
public interface INewsDetailView {

    View getView();

    void setDataToView(int position, INewDetailData data, NewsDetailHelper helper);

    void setViewTheme(int theme);
}
