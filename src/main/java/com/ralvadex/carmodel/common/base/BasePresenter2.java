package com.ralvadex.carmodel.common.base;

/**
 * What a screen needs of its presenter: BaseCarModelActivity releases it when the screen is
 * destroyed.
 */
public interface BasePresenter2 {

    void release();
}
