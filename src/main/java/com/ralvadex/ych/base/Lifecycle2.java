/*
 * Lifecycle callbacks a presenter receives; BaseCarModelActivity forwards resume, pause and
 * destroy.
 */
package com.ralvadex.ych.base;

/**
 * 这个接口是用来适配Activity几个生命声明周期的
 */
public interface Lifecycle2 {

    void onCreate();

    void onResume();

    void onDestroy();

    void onPause();

}
