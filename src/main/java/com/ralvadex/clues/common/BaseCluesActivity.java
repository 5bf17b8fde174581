package com.ralvadex.clues.common;

import presenter.RequestCallback;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvadex.libcommon.BPBaseActivity;
import com.drarono.router.Router;

/**
 * Base of the clue pages: injects the route parameters, then creates the presenter, and is the
 * request callback its presenter reports to. A page without a presenter returns null from
 * createPresenter.
 */
public abstract class BaseCluesActivity<P extends CluesPresenter> extends BPBaseActivity implements RequestCallback {

    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before createPresenter so the presenter can read injected fields.
        Router.injectParams(this);
        presenter = createPresenter();
    }

    public P createPresenter() {
        return null;
    }

    public Object getPresenter() {
        return presenter;
    }

    public Object getPresenterObject() {
        return getPresenter();
    }

    public Object getPresenterAsObject() {
        return getPresenter();
    }

    public Object getPresenterForView() {
        return getPresenter();
    }

    public CluesPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public boolean canReceive() {
        return !isFinishing();
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
