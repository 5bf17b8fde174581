package com.ralvadex.news.comm.base;

/**
 * A view that a news presenter drives; isAttached tells whether it still shows.
 */
public interface BaseView {

    boolean isAttached();
}
