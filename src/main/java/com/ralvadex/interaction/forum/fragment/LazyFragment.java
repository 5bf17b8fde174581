/*
 * Defers a fragment's data load until it is visible and initialized. setUserVisibleHint goes
 * through lazyLoad, which checks isInitialized, while onViewCreated dispatches directly whenever
 * the fragment is visible. dispatchLoad calls loadData the first time and reloadData after that,
 * because nothing resets isDataLoaded. A subclass must call markInitialized, or visibility changes
 * alone never trigger a load.
 */
package com.ralvadex.interaction.forum.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvadex.interactionbase.fragment.BaseInteractionFragment;

public abstract class LazyFragment<D> extends BaseInteractionFragment {
    /**
     * onDestroyView resets isInitialized, so a visibility hint that arrives between views does
     * nothing. isDataLoaded survives, so a recreated view gets reloadData.
     */
    protected boolean isVisibleToUser, isDataLoaded,isInitialized;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            lazyLoad();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        if (isVisibleToUser) {
            dispatchLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitialized = false;
    }


    /**
     * 回调到用户可见时
     */
    protected void lazyLoad() {
        if (isInitialized) {
            dispatchLoad();
        }
    }

    /**
     * 不可见时通知子类,可以做出响应
     */
    protected void onInvisible() {
    }

    protected void markInitialized(){
        isInitialized = true;
    }

    /**
     * 在回调用户可见当时进行分发加载
     */
    private void dispatchLoad() {
        if (isDataLoaded) {
            reloadData();
        } else {
            isDataLoaded = true;
            loadData();
        }
    }

    protected abstract void initViews();

    /**
     * 第一次加载数据
     */
    protected abstract void loadData();

    /**
     * 已加载过数据后再次分发加载时回调此方法
     */
    protected abstract void reloadData();
}
