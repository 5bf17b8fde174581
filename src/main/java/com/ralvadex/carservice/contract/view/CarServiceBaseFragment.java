package com.ralvadex.carservice.contract.view;

import presenter.BasePresenter4;
import presenter.RequestCallback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarono.router.Router;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.widgets.loading.Loading;

/**
 * Base fragment of the car-service screens: creates the presenter, binds the views of the layout
 * it inflates and shows the load state in a loading view. State 1 means nothing is shown yet (the
 * loading view covers the page), 3 that content is already shown (the loading view stays hidden).
 */
public abstract class CarServiceBaseFragment<P extends BasePresenter4> extends BPBaseFragment implements RequestCallback {

    protected Activity mContext;
    protected P mPresenter;
    protected P presenter;
    protected Loading mLoading;
    private Unbinder unbinder;

    public abstract P createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
        mPresenter = createPresenter();
        presenter = mPresenter;
    }

    protected View inflateView(LayoutInflater inflater, @LayoutRes int layoutId, @Nullable ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(layoutId, container, attachToRoot);
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Puts a loading view over the container (or shows the one already there); a retry calls
     * onLoadingRetry.
     */
    protected void initLoadingView(ViewGroup container) {
        if (container == null || getContext() == null) {
            return;
        }
        if (mLoading != null) {
            showLoading();
            return;
        }
        mLoading = Loading.create(getContext(), container);
        mLoading.setLoadingListener(new Loading.LoadingListener() {
            @Override
            public void reload(Loading.Status status) {
                onLoadingRetry(status);
            }
        });
    }

    protected void onLoadingRetry(Loading.Status status) {
        showLoading();
    }

    public void showLoading() {
        if (mLoading != null) {
            mLoading.setStatus(Loading.Status.START);
        }
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.setStatus(Loading.Status.SUCCESS);
        }
    }

    public void showErrorView(String message, String button) {
        if (mLoading != null) {
            mLoading.setStatus(Loading.Status.ERROR, message, button);
        }
    }

    public void showState(int state, String message) {
        if (state == 1) {
            showLoading();
        }
    }

    public void setState(int state) {
        hideLoading();
    }

    public void showError(int state) {
        if (state == 1) {
            showErrorView("", "");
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

    @Override
    public boolean canReceive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoading = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
