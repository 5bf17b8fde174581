package com.drarono.autoeasy.base.mvp;

/**
 * A screen's presenter: the view hands itself to the presenter, which registers with
 * setPresenter and loads the first data on start.
 */
public interface BasePresenter {
    void start();
}
