/*
 * Contract a screen implements to attach to a parent, show messages, dialogs, progress or an empty
 * state, and expose its presenter.
 */
package com.ralvadex.msgcenter.view;

import presenter.BasePresenter3;

import android.view.ViewGroup;

public interface BaseView<P extends BasePresenter3> {

    void attachTo(ViewGroup parent);

    void showMessage(String title, String message);

    void showDialog(String title, String message);

    boolean isEnabled();

    void showProgress();

    void hideProgress();

    void showEmptyView();

    P getPresenter();
}
