/*
 * Fragment that defers data loading until its view exists and it is visible to the user. The first
 * time both hold, onLazyLoad runs once, and each later time they hold, onLazyRefresh runs instead.
 * Visibility can arrive before or after view creation, so setUserVisibleHint and onViewCreated
 * each check the other's flag.
 */
package com.ralvadex.interactionbase.fragment;

import presenter.BasePresenter5;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class LazyFragment<T extends BasePresenter5> extends BaseInteractionFragment<T> {

    protected boolean viewCreated;

    protected boolean visibleToUser;

    /**
     * Not reset in onDestroyView, so a recreated view that becomes visible gets onLazyRefresh, not
     * onLazyLoad.
     */
    protected boolean dataLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            dispatchUserVisible();
        } else {
            visibleToUser = false;
            onUserInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        markViewCreated();
        // Covers the hint arriving before the view: setUserVisibleHint(true) first only records
        // the flag, and this call then runs onLazyLoad after initView.
        if (visibleToUser) {
            hasSelection();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset after super, so a hint change while no view exists calls neither the load hook nor
        // the refresh hook.
        viewCreated = false;
    }

    protected void dispatchUserVisible() {
        if (viewCreated) {
            hasSelection();
        }
    }

    protected void markViewCreated() {
        viewCreated = true;
    }

    private void hasSelection() {
        if (dataLoaded) {
            onLazyRefresh();
        } else {
            // Set before onLazyLoad runs, so the fragment counts as loaded even if onLazyLoad
            // throws.
            dataLoaded = true;
            onLazyLoad();
        }
    }

    protected void onUserInvisible() {

    }

    protected abstract void initView();

    protected abstract void onLazyLoad();

    protected abstract void onLazyRefresh();

}
