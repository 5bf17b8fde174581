/*
 * An empty BaseWrapperFragment that shows an empty layout, has no presenter and ignores every
 * request callback.
 */
package com.ralvadex.carmodel.view.fragment;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.view.BaseWrapperFragment;

public class TestBaseWrapperFragment extends BaseWrapperFragment {

    @Override
    protected void initViews() {

    }

    @Override
    public BasePresenter createPresenter() {
        // With no presenter, anything the base class does through createPresenter or getPresenter
        // gets null.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.carmodel_fragment_empty;
    }

    @Override
    public void onRequestStart(String tag) {

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {

    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {

    }

    @Override
    public Object getPresenter() {
        // A fresh createPresenter call each time, which here always yields null.
        return createPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
