/*
 * Holds an answer item view for a RecyclerView. The constructor registers the view with the shared
 * position manager through setViewPresenter. setData passes data on only when it is a
 * GeneralModel, so any other IYCMeidaType leaves the view unchanged.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.support.v7.widget.RecyclerView;

import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;

public class YCMediaItemAnswerViewHolder extends RecyclerView.ViewHolder{

    private YCMeidaAdapterPositionManager mPosition;

    private YCMediaItemAnswerView mView;

    public YCMediaItemAnswerViewHolder(YCMediaItemAnswerView view,YCMeidaAdapterPositionManager position) {
        super(view);
        this.mView = view;
        this.mPosition = position;
        mPosition.setViewPresenter(mView);
    }

    public void setData(IYCMeidaType data) {
        if (data instanceof GeneralModel) {
            mView.setData(data);
        }

    }

}
