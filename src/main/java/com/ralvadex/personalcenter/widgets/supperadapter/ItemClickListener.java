package com.ralvadex.personalcenter.widgets.supperadapter;

import android.view.View;

/**
 * Click on a row of a SuperAdapter list.
 */
public interface ItemClickListener {

    void onItemClick(View itemView, int viewType, int position);
}
