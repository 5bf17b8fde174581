package com.ralvadex.carmodel.widget.util.rlvItemDecoration;

import android.support.v7.widget.RecyclerView;

/**
 * Title decoration slot of the car selector list; it adds no offsets or drawing of its own.
 */
public class CommonTitleItemDecoration extends RecyclerView.ItemDecoration {
}
