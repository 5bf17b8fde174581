package com.ralvadex.carmodel.widget.util.rlvItemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a space, in pixels, above the first item only.
 */
public class FirstItemSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public FirstItemSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? space : 0, 0, 0);
    }
}
