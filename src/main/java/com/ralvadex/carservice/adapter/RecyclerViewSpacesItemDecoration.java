/*
 * Adds a gap of spacing pixels under each RecyclerView item by setting only the bottom edge of the
 * offset rectangle. The left, top and right edges keep the zero offsets that RecyclerView passes
 * in.
 */
package com.ralvadex.carservice.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public RecyclerViewSpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        outRect.bottom = spacing;

        RecyclerView.Adapter adapter = parent.getAdapter();
        adapter.getItemViewType(parent.getChildAdapterPosition(view));
        adapter.getItemCount();
    }
}
