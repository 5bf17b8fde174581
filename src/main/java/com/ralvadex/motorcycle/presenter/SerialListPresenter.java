package com.ralvadex.motorcycle.presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.BaseView;

import presenter.RequestCallback;

/**
 * Loads the serials of a master brand for the motorcycle serial list. The tree names no endpoint
 * for this list, so the request ends in failure.
 */
public class SerialListPresenter extends BasePresenter<BaseView> {

    public SerialListPresenter(BaseView view) {
        super(view);
    }

    public void loadBrandList(String tag, String masterId, String saleState, RequestCallback callback) {
        callback.onRequestStart(tag);
        callback.onRequestFail(tag, new UnsupportedOperationException("no motorcycle serial list endpoint"));
    }
}
