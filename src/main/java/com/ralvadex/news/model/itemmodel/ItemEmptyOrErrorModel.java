package com.ralvadex.news.model.itemmodel;

import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.item.NewsItemView;

/**
 * A list row that shows a loading, empty or error state with its tip text.
 */
public class ItemEmptyOrErrorModel extends INewsData {
    private final String toastInfo;
    private final Loading.Status status;

    public ItemEmptyOrErrorModel(String toastInfo, Loading.Status status) {
        this.toastInfo = toastInfo;
        this.status = status;
    }

    public String getToastInfo() {
        return toastInfo;
    }

    public Loading.Status getStatus() {
        return status;
    }

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_ERROR;
    }
}
