/*
 * One-method callback passed to each selector presenter through its constructor.
 */
package com.drarono.autoeasy.module.cartype.view;

/**
 * 选车器获取数据的回调
 */
public interface SelectCarGetDataListener {
    void onGetData();
}
