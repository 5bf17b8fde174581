/*
 * Holds off loading until the fragment both has a view and is visible to the user. A visibility
 * change loads only after markPrepared has been called, and view creation loads only when the
 * fragment is already visible. loadData sends the first call to loadFirstData, and later calls go
 * to refreshData while mIsLoaded stays set.
 */
package com.ralvadex.interaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvadex.interaction.base.InteractionFragment;

/**
 * 懒加载：视图已准备好且对用户可见时才加载数据，首次加载之后再次可见时走刷新逻辑
 */
public abstract class LazyFragment extends InteractionFragment {
    protected boolean mIsPrepared;
    protected boolean mIsVisible;
    protected boolean mIsLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        if (mIsVisible) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mIsLoaded is kept, so after the view is rebuilt the next load goes to refreshData, not
        // loadFirstData.
        mIsPrepared = false;
    }

    protected void onVisible() {
        if (mIsPrepared) {
            loadData();
        }
    }

    protected void onInvisible() {
    }

    /**
     * Subclasses call this once their views exist.
     */
    protected void markPrepared() {
        mIsPrepared = true;
    }

    private void loadData() {
        if (mIsLoaded) {
            refreshData();
        } else {
            mIsLoaded = true;
            loadFirstData();
        }
    }

    protected abstract void initViews();

    protected abstract void loadFirstData();

    protected abstract void refreshData();
}
