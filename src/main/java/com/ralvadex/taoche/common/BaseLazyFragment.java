package com.ralvadex.taoche.common;

import android.view.View;

import com.ralvadex.carmodel.common.base.BasePresenter;

/**
 * A fragment that starts its work when it is first shown: onLazyInit runs once the view exists
 * and the fragment is visible to the user, onLazyStop when it is hidden again after that, and
 * onLazyRelease when the view goes.
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseCarModelFragment<P> {
    protected boolean lazyVisible;
    protected boolean lazyInited;
    private boolean viewCreated;

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyVisible = isVisibleToUser;
        if (isVisibleToUser) {
            tryLazyInit();
        } else if (lazyInited) {
            onLazyStop();
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
        lazyVisible = true;
        tryLazyInit();
    }

    @Override
    public void onUnselected() {
        super.onUnselected();
        lazyVisible = false;
        if (lazyInited) {
            onLazyStop();
        }
    }

    private void tryLazyInit() {
        if (viewCreated && lazyVisible && !lazyInited) {
            lazyInited = true;
            onLazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        if (lazyInited) {
            onLazyRelease();
        }
        lazyInited = false;
        viewCreated = false;
        super.onDestroyView();
    }

    /** The first time the fragment is shown with its view. */
    public abstract void onLazyInit();

    /** The fragment is hidden again after onLazyInit. */
    public abstract void onLazyStop();

    /** The view goes after onLazyInit. */
    public abstract void onLazyRelease();
}
