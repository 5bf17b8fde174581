/*
 * Fragment base that defers loading until its view exists and it is marked visible to the user. It
 * calls onFirstLoad the first time and onDataRefresh on later loads.
 */
package com.ralvadex.news.fragment;

import android.os.Bundle;
import android.view.View;

import com.ralvadex.news.base.BaseNewsFragment;

public abstract class BaseLazyFragment extends BaseNewsFragment {
    protected boolean isViewCreated;
    protected boolean isVisibleToUser;
    protected boolean isDataLoaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A visibility hint that arrives before the view exists triggers nothing.
        if (isVisibleToUser && isViewCreated) {
            lazyLoad();
        }
    }

    protected void lazyLoad() {
        if (isDataLoaded) {
            onDataRefresh();
        } else {
            onFirstLoad();
            // This flag is not cleared in onDestroyView, so a recreated view gets onDataRefresh
            // rather than onFirstLoad.
            isDataLoaded = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    protected abstract void onFirstLoad();

    protected abstract void onDataRefresh();
}
