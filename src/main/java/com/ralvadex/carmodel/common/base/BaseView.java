package com.ralvadex.carmodel.common.base;

import presenter.RequestCallback;

/**
 * A screen that owns a presenter and receives its request callbacks.
 */
public interface BaseView<P> extends RequestCallback {

    P getPresenter();
}
