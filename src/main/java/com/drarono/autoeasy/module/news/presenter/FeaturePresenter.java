package com.drarono.autoeasy.module.news.presenter;

import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;
import com.drarono.autoeasy.module.news.contract.YCMediaContract;

/**
 * Presenter of an item in the featured feed.
 */
public class FeaturePresenter extends YCMediaPresenter {

    public FeaturePresenter(YCMediaContract.NewsViewPresenter view) {
        super(view, YCMeidaAdapterPositionManager.POSITION_YC_FEATURE);
    }
}
