package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The tangdou card of a feed.
 */
public class TangDouModel extends INewsData {
    private List<TangDouBean> tangDouBean;

    public List<TangDouBean> getTangDouBean() {
        return tangDouBean;
    }

    public void setTangDouBean(List<TangDouBean> tangDouBean) {
        this.tangDouBean = tangDouBean;
    }

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_TANGDOU;
    }
}
