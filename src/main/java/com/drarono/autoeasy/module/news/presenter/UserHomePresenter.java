package com.drarono.autoeasy.module.news.presenter;

import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;
import com.drarono.autoeasy.module.news.contract.YCMediaContract;

/**
 * Presenter of an item in a user's home page.
 */
public class UserHomePresenter extends YCMediaPresenter {

    public UserHomePresenter(YCMediaContract.NewsViewPresenter view) {
        super(view, YCMeidaAdapterPositionManager.POSITION_USER_HOME);
    }
}
