package com.ralvadex.news.widget.item;

import android.support.v7.widget.RecyclerView;

import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.autoshow.AutoShowItemView;

/**
 * Holder of one auto show card; binding is handed to the card itself.
 */
public class AutoShowViewHolder<T extends IAutoShowData> extends RecyclerView.ViewHolder {
    private final AutoShowItemView<T> itemViewHandler;

    public AutoShowViewHolder(AutoShowItemView<T> itemView) {
        super(itemView.getView());
        this.itemViewHandler = itemView;
    }

    public void bindData(int position, T data, AutoShowListener listener) {
        itemViewHandler.bind(position, data, listener);
    }
}
