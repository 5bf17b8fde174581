package com.ralvadex.carmodel.common.base;

import presenter.RequestCallback;

/**
 * Presenter whose view is the callback that its requests report to.
 */
public class CarBasePresenter<V extends RequestCallback> extends BasePresenter<V> {

    protected final V callback;

    public CarBasePresenter(V view) {
        super(view);
        this.callback = view;
    }
}
