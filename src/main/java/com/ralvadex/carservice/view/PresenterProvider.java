package com.ralvadex.carservice.view;

import presenter.BasePresenter4;

/**
 * A screen that hands out its presenter.
 */
public interface PresenterProvider {

    BasePresenter4 getPresenter();

    Object getPresenterObject();
}
