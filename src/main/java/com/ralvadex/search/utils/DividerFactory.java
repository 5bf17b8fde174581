/*
 * Builds a new divider decoration on every call: a 1 dp line in the search_c_EEEEEE colour with a
 * 20 dp margin, both converted to pixels by DensityUtils2.dp2px.
 */
package com.ralvadex.search.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.view.HorizontalDividerItemDecoration;

public class DividerFactory {

    public static RecyclerView.ItemDecoration createDivider(Context context) {
        return new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.search_c_EEEEEE)
                .size(DensityUtils2.dp2px(1.0F))
                .margin(DensityUtils2.dp2px(20.0F))
                .build();
    }
}
