package com.ralvadex.carservice.contract.view;

import presenter.BasePresenter4;
import presenter.RequestCallback;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.drarono.router.Router;
import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.widgets.loading.Loading;

/**
 * Base activity of the car-service screens: injects route parameters, creates the presenter,
 * binds the views and destroys the presenter with the screen. Request callbacks are ignored unless
 * a screen overrides them.
 */
public abstract class CarServiceBaseActivity<P extends BasePresenter4> extends BPBaseActivity implements RequestCallback {

    protected Context mContext;
    protected P mPresenter;
    protected P presenter;
    protected Loading mLoading;

    public abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Router.injectParams(this);
        mPresenter = createPresenter();
        presenter = mPresenter;
    }

    /**
     * Binds the fields annotated with @BindView to the content view set before.
     */
    protected void initViews() {
        butterknife.ButterKnife.bind(this);
    }

    /**
     * Puts a loading view over the container (or shows the one already there); a retry calls
     * onRetry.
     */
    protected void initLoadingView(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (mLoading != null) {
            mLoading.setStatus(Loading.Status.START);
            return;
        }
        mLoading = Loading.create(this, container);
        mLoading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                onRetry(status);
            }
        });
    }

    protected void onRetry(Loading.Status status) {
        if (mLoading != null) {
            mLoading.setStatus(Loading.Status.START);
        }
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
    }

    @Override
    public void onRequestFail(String tag, Throwable e) {
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public boolean canReceive() {
        return !isFinishing();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
