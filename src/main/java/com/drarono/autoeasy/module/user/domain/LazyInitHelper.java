package com.drarono.autoeasy.module.user.domain;

import android.os.Bundle;

/**
 * Lazy loading for fragments in a pager: the first load (lazyInitData) runs once the fragment's
 * view is ready and the fragment is visible to the user. When the view is destroyed and made again
 * after that, restoreData runs instead, with the number of times the view has been restored.
 */
public class LazyInitHelper {

    public interface Callback {
        void lazyInitData();

        void restoreData(int restoreCount);
    }

    public interface LazyInitCallback extends Callback {
    }

    private final Callback callback;
    private boolean viewReady;
    private boolean visible;
    private boolean loaded;
    private boolean needRestore;
    private int restoreCount;

    public LazyInitHelper(Callback callback) {
        this.callback = callback;
    }

    public void onCreateView() {
        viewReady = false;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        viewReady = true;
        tryLoad();
    }

    public void onDestroyView() {
        viewReady = false;
        if (loaded) {
            needRestore = true;
        }
    }

    public void setUserVisible(boolean isVisibleToUser) {
        visible = isVisibleToUser;
        tryLoad();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        setUserVisible(isVisibleToUser);
    }

    public void onVisibilityChanged(boolean isVisibleToUser) {
        setUserVisible(isVisibleToUser);
    }

    private void tryLoad() {
        if (!viewReady || !visible || callback == null) {
            return;
        }
        if (!loaded) {
            loaded = true;
            callback.lazyInitData();
        } else if (needRestore) {
            needRestore = false;
            restoreCount++;
            callback.restoreData(restoreCount);
        }
    }
}
