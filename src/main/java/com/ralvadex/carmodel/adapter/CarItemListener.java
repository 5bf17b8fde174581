package com.ralvadex.carmodel.adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.CarItemBean;

/**
 * 对外调用所有方法列表
 */
public interface CarItemListener {
    /**
     * item 点击
     *
     * @param view         事件回调View
     * @param position     位置
     * @param secondItemBean 列表单个子项数据
     */
    void onClick(View view, int position, CarItemBean secondItemBean);

    /**
     * Both values are passed as strings, isDone included, so callers compare text rather than
     * booleans.
     */
    void onFilterChanged(String type,String isDone);
}
