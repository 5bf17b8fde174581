package com.ralvadex.shortvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvadex.shortvideo.base.InteractionFragment;

/**
 * Loads lazily: once the view is prepared and the fragment is visible to the user,
 * onFragmentVisible runs the first time and loadIfEmpty every later time it becomes visible.
 * A subclass prepares its view by calling prepareView, or by setting viewCreated in
 * onCreateView (then onViewCreated prepares it).
 */
public abstract class LazyFragment extends InteractionFragment {

    protected boolean viewCreated;
    private boolean viewPrepared;
    private boolean firstVisibleDone;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewCreated) {
            prepareView();
        }
    }

    protected void prepareView() {
        if (viewPrepared) {
            return;
        }
        viewPrepared = true;
        viewCreated = true;
        initView();
        dispatchVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        viewPrepared = false;
    }

    private void dispatchVisible() {
        if (!viewPrepared || !getUserVisibleHint()) {
            return;
        }
        if (!firstVisibleDone) {
            firstVisibleDone = true;
            onFragmentVisible();
        } else {
            loadIfEmpty();
        }
    }

    protected abstract void initView();

    protected abstract void onFragmentVisible();

    protected void loadIfEmpty() {
    }
}
