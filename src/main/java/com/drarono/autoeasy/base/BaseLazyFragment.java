/*
 * Loads a fragment's data only once the fragment is both visible to the user and has its view, as
 * happens with pages held in a ViewPager. Visibility comes from setUserVisibleHint and view
 * readiness from onCreateView. Whichever of setUserVisibleHint or onActivityCreated finds both
 * conditions true calls lazyLoad, which runs lazyInitData the first time and lazyReload on later
 * calls.
 */
package com.drarono.autoeasy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLazyFragment extends BaseFragment {
    protected boolean dataLoaded;
    protected boolean visibleToUser;
    protected boolean viewCreated;

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract void lazyInitData();

    protected abstract void lazyReload();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.visibleToUser = true;
            onUserVisible();
        } else {
            this.visibleToUser = false;
            onUserInvisible();
        }
    }

    protected void onUserVisible() {
        if (viewCreated) {
            lazyLoad();
        }
    }

    protected void onUserInvisible() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // viewCreated turns true here and false again in onDestroyView, so visibility hints in
        // between can trigger loading.
        final View root = inflater.inflate(getLayoutResId(), container, false);
        viewCreated = true;
        return root;
    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        onBeforeInit();
        initViews();
        if (visibleToUser) {
            lazyLoad();
        }
    }

    protected void onBeforeInit() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    /**
     * dataLoaded is never reset, so a fragment shown, hidden and shown again runs lazyInitData and
     * then lazyReload, even after its view has been recreated.
     */
    private void lazyLoad() {
        if (dataLoaded) {
            lazyReload();
        } else {
            dataLoaded = true;
            lazyInitData();
        }
    }
}
