/*
 * Lifecycle hooks that a screen forwards to its presenter.
 */
package com.ralvadex.search.common;

/**
 * Presenter生命周期抽象方法
 */
public interface PresenterLifecycle {
    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
