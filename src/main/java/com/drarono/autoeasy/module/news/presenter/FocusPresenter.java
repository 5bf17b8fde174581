package com.drarono.autoeasy.module.news.presenter;

import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;
import com.drarono.autoeasy.module.news.contract.YCMediaContract;

/**
 * Presenter of an item in the followed accounts' feed.
 */
public class FocusPresenter extends YCMediaPresenter {

    public FocusPresenter(YCMediaContract.NewsViewPresenter view) {
        super(view, YCMeidaAdapterPositionManager.POSITION_YC_FOCUS);
    }
}
