/*
 * Declares what a screen offers its presenter of type P: loading indicators, coded messages,
 * dialogs, status and text updates, refresh, and adding or showing view groups. Request results
 * come in through the inherited RequestCallback methods.
 */
package com.ralvadex.carservice.contract.view;

import presenter.RequestCallback;

import android.view.ViewGroup;

public interface ContractView<P> extends RequestCallback {

    /**
     * get the presenter
     *
     * @return the presenter
     */
    P getPresenter();

    void hideLoading();

    void showMessage(int code, String message);

    void showLoading();

    void setResultCode(int code);

    void showDialog(String title, String content);

    void showExplain(String title, String content);

    void setStatus(int code, String string);

    void showText(String text);

    void addView(ViewGroup viewGroup);

    void hideText(String text);

    void showLoadingFor(int code);

    void onRefresh();

    void showView(ViewGroup viewGroup);
}
