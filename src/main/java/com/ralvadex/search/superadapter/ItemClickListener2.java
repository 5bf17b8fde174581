package com.ralvadex.search.superadapter;

import android.view.View;

/**
 * Click on a row of a SuperAdapter list; position counts header views too.
 */
public interface ItemClickListener2 {

    void onItemClick(View itemView, int viewType, int position);
}
