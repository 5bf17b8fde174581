package com.ralvadex.news.base;

/**
 * A screen driven by a presenter of type T. isActive tells the presenter whether the screen can
 * still take results (it has not gone away meanwhile).
 */
public interface BaseView<T> extends LifecycleGuard {

    @Override
    boolean isActive();
}
