/*
 * Paged list screen contract: each page arrives with a has-next flag, with loading, empty, network
 * error and completion callbacks.
 */
package com.ralvadex.msgcenter.view;

import presenter.BasePresenter;

import java.util.List;

public interface ListPageView<P extends BasePresenter, T> {

    void showList(List<T> list, boolean hasNext);

    void showLoading(boolean show);

    void showEmpty();

    void showNetError();

    void onSuccess();

    void onLoadFinished();

    P getPresenter();

}
