package com.drarono.autoeasy.base;

/**
 * The shared part of the app's view/presenter pairs: a presenter is started by its view once the
 * view is ready.
 */
public interface BaseContract {

    interface BasePresenter {
        void start();
    }
}
