/*
 * Lazy-loading fragment that splits work into two steps: fetchData, run once when the fragment
 * resumes, and lazyLoad, run once fetchData has run and the fragment is marked visible to the
 * user. Three flags track visibility and which steps have run, and reset clears the step flags so
 * both run again.
 */
package com.ralvadex.carmodel.common.base.fragment;

import android.os.Bundle;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.libcommon.BPBaseFragment;

public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseCarModelFragment<P> {
    protected boolean userVisible;
    protected boolean dataLoaded;
    protected boolean lazyLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data loading comes first, because tryLazyLoad needs dataLoaded to be true.
        tryLoadData();
        lazyLoadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        lazyLoadIfVisible();
    }


    public boolean lazyLoadIfVisible() {
        return tryLazyLoad(false);
    }

    public boolean tryLazyLoad(boolean force) {
        // Example: visible, data loaded and not yet lazy-loaded runs lazyLoad and returns true; a
        // second unforced call returns false, while force=true runs it again.
        if (userVisible && dataLoaded && (!lazyLoaded || force)) {
            lazyLoad();
            lazyLoaded = true;
            return true;
        }
        return false;
    }

    public boolean tryLoadData() {
        return loadData(false);
    }


    public boolean loadData(boolean force) {
        if (dataLoaded && !force) return false;
        fetchData();
        // Set after fetchData returns, so it means fetchData was called, not that its results
        // arrived; if fetchData throws, the flag stays false.
        dataLoaded = true;
        return true;
    }

    @Override
    public BPBaseFragment reset() {
        dataLoaded = false;
        lazyLoaded = false;
        return super.reset();
    }

    public abstract void onViewReady();

    public abstract void fetchData();

    /**
     * 在用户可见且数据已加载后执行，除非强制，否则只执行一次
     */
    public abstract void lazyLoad();
}
