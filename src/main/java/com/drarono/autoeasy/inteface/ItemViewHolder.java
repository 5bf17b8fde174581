package com.drarono.autoeasy.inteface;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holder of one kind of row in a list: makes the row's view once and shows each item in it.
 */
public interface ItemViewHolder {

    View initView(ViewGroup parent);

    void setData(Object data);
}
