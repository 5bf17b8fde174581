package com.drarono.autoeasy.module.news.presenter;

import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;
import com.drarono.autoeasy.module.news.contract.YCMediaContract;

/**
 * Presenter of an item in the dynamics feed.
 */
public class TtDynamicPresenter extends YCMediaPresenter {

    public TtDynamicPresenter(YCMediaContract.NewsViewPresenter view) {
        super(view, YCMeidaAdapterPositionManager.POSITION_TT_DYNAMIC);
    }
}
