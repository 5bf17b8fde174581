/*
 * Binds the shared-topic item view into a RecyclerView row; the constructor registers the view as
 * presenter with the shared position manager.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.support.v7.widget.RecyclerView;

import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;

/**
 * 媒体Item ViewHolder
 */
public class YCMediaItemShareViewHolder extends RecyclerView.ViewHolder {
    private YCMediaItemShareView mView;
    private YCMeidaAdapterPositionManager mPositon;

    public YCMediaItemShareViewHolder(YCMediaItemShareView view, YCMeidaAdapterPositionManager position) {
        super(view);
        mView = view;
        mPositon = position;
        mPositon.setViewPresenter(mView);
    }

    public void setData(IYCMeidaType data) {
        // Non-GeneralModel data, including null, is skipped and the view keeps its previous
        // binding.
        if (data instanceof GeneralModel) {
            mView.setData(data);
        }
    }
}
