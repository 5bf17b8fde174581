/*
 * Holds a user-row view for a RecyclerView and passes data on only when it is a
 * YCMediaBVViewModel. Unlike the other holders, it does not register with a position manager.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.support.v7.widget.RecyclerView;

public class YCMediaItemBVViewHolder extends RecyclerView.ViewHolder {

    private YCMediaItemBVView mView;

    public YCMediaItemBVViewHolder(YCMediaItemBVView view) {
        super(view);
        this.mView = view;
    }

    public void setData(IYCMeidaType data) {
        if (data instanceof YCMediaItemBVView.YCMediaBVViewModel) {
            mView.setData((YCMediaItemBVView.YCMediaBVViewModel) data);
        }

    }
}
