/*
 * Fragment base that delays loadData until the view exists and, where required, until the fragment
 * is visible, then calls refreshData on later visible loads. onViewCreated calls initViews and
 * then tries a load; TabFocusFragment subclasses load there only if already visible. Visibility
 * changes load only once a subclass has called markViewCreated. isLoaded is never cleared, so
 * after a view is recreated the next load calls refreshData instead of loadData.
 */
package com.ralvadex.news.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvadex.news.fragment.TabFocusFragment;

/**
 * 支持懒加载的fragment
 */
public abstract class LazyFragment extends BaseNewsFragment {
    protected boolean isUserVisible;
    protected boolean isLoaded;
    /**
     * Set only by markViewCreated and cleared in onDestroyView, so a subclass that never calls
     * markViewCreated gets no loads from visibility changes.
     */
    protected boolean isViewReady;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from super rather than taken from the argument.
        if (getUserVisibleHint()) {
            isUserVisible = true;
            onVisibleToUser();
        } else {
            isUserVisible = false;
            onInvisibleToUser();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // TabFocusFragment subclasses load here only when already visible; all other subclasses
        // load as soon as the view exists.
        if (this instanceof TabFocusFragment) {
            if (isUserVisible) {
                lazyLoad();
            }
        } else {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
    }

    protected void onVisibleToUser() {
        if (isViewReady) {
            lazyLoad();
        }
    }

    protected void onInvisibleToUser() {

    }

    protected void markViewCreated() {
        isViewReady = true;
    }

    /**
     * The first call runs loadData even when the fragment is hidden; later calls run refreshData
     * only while visible. For example, a hidden-then-shown sequence calls loadData, then
     * refreshData.
     */
    private void lazyLoad() {
        if (!isLoaded) {
            isLoaded = true;
            loadData();
        } else {
            if (isUserVisible) {
                refreshData();
            }
        }
    }

    /**
     * 初始化布局和view
     */
    protected abstract void initViews();

    /**
     * 加载数据,只加载一次
     */
    protected abstract void loadData();

    /**
     * 已加载过且可见时刷新数据
     */
    protected abstract void refreshData();

}
