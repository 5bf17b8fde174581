/*
 * Fragment base that calls loadData each time it is marked visible while its view exists. It keeps
 * no record of earlier loads, so every such visibility change loads again.
 */
package com.ralvadex.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvadex.news.base.BaseNewsFragment;

public class BaseViewPagerFragment extends BaseNewsFragment {

    protected boolean hasLoaded;
    protected boolean isViewCreated = false;
    protected boolean isVisibleToUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on create so the flag only turns true once onViewCreated runs.
        isViewCreated = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    /**
     * Empty by default; subclasses override it to fetch their content.
     */
    protected void loadData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A visibility hint before the view exists, or after it is destroyed, skips loading.
        if (isViewCreated && isVisibleToUser) {
            loadData();
        }
    }
}
