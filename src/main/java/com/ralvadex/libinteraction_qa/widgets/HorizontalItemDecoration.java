/*
 * Spaces RecyclerView items horizontally: a dp gap is converted once to pixels, and each item gets
 * half of it on each inner side, so two neighbours together show the full gap while the outer
 * edges of the first and last items get none.
 */
package com.ralvadex.libinteraction_qa.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public HorizontalItemDecoration(int space, Context context) {
        this.space = dip2px(space, context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount() - 1;

        if (position == 0) {
            outRect.left = 0;
            outRect.right = space / 2;
        } else if (position == count) {
            outRect.left = space / 2;
            outRect.right = 0;
        } else {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }

    public int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
