package com.ralvadex.news.comm.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.news.base.BaseNewsFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * A news fragment driven by a presenter: its layout (getLayoutId) is inflated once into mRootView,
 * the presenter from onCreatePresenter is attached to it, then initData, initView and loadData run
 * in that order. The presenter is detached when the fragment is destroyed. A subclass that
 * returns true from needRegisterEventBus is registered with EventBus while it exists.
 */
public abstract class BaseNewsMvpFragment extends BaseNewsFragment {

    protected View mRootView;
    protected BasePresenter mPresenter;

    protected abstract BasePresenter onCreatePresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    protected void initData() {
    }

    protected void loadData() {
    }

    protected boolean needRegisterEventBus() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            mPresenter = onCreatePresenter();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
            initData();
            initView();
            loadData();
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (needRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
