package com.ralvadex.news.comm.base;

/**
 * The view side of a news presenter (a screen or widget that a BasePresenter drives).
 */
public interface CommonView {
}
