package com.ralvadex.carservice.view.activity;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * How a list is loaded: 1 the first load (the loading view covers the page), 2 a reload after
 * the car was edited, 3 a reload after a car was added elsewhere.
 */
@IntDef({1, 2, 3})
@Retention(RetentionPolicy.SOURCE)
public @interface LoadType {
}
