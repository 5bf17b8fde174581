package com.ralvadex.news.widget.autoshow;

import android.view.View;

import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.item.AutoShowListener;

/**
 * An auto show (车展) card: binds one list entry and hands out its view.
 */
public interface AutoShowItemView<T extends IAutoShowData> {
    void bind(int position, T data, AutoShowListener listener);

    View getView();
}
