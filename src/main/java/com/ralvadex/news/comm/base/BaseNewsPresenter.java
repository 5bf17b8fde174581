package com.ralvadex.news.comm.base;

/**
 * Presenter of a news list page.
 */
public class BaseNewsPresenter<T> extends BasePresenter<T> {
}
