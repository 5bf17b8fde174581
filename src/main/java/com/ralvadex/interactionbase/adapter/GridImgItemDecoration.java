/*
 * Spaces the items of an image grid, using the total item count to pick the layout. One item gets
 * no side offsets, two or four items are laid out as two columns, and any other count as three
 * columns. Side gaps are split in half between neighbors, and every row after the first gets a top
 * gap of two halves.
 */
package com.ralvadex.interactionbase.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridImgItemDecoration extends RecyclerView.ItemDecoration {

    private float spacing;

    public GridImgItemDecoration(float spacing, Context context) {
        // Converted once to pixels and rounded to nearest: 5dp at density 2.75 gives 13.75 + 0.5 =
        // 14.25, stored as 14.
        this.spacing = dpToPx(spacing, context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        try {
            int position = parent.getChildAdapterPosition(view);
            int itemCount = parent.getAdapter().getItemCount();

            if (itemCount == 1) {
                outRect.left = 0;
                outRect.right = 0;
                return;
            }

            if (itemCount == 2 || itemCount == 4) {
                if (position % 2 == 0) {
                    outRect.left = 0;
                    outRect.right = (int) (spacing / 2);
                } else {
                    outRect.left = (int) (spacing / 2);
                    outRect.right = 0;
                }

                if (position > 1) {
                    // The half is truncated before it is doubled, so a 15px spacing gives halves
                    // of 7 and a top gap of 14.
                    outRect.top = (int) (spacing / 2) * 2;
                }
                return;
            }

            int i = position % 3; //3 is the span count of grid layout

            if (i == 0) {
                outRect.left = 0;
                outRect.right = (int) (spacing / 2);
            } else if (i == 1) {
                outRect.left = (int) (spacing / 2);
                outRect.right = (int) (spacing / 2);
            } else {
                outRect.left = (int) (spacing / 2);
                outRect.right = 0;
            }


            if (position > 2) {
                outRect.top = (int) (spacing / 2) * 2;
            }
        } catch (Exception e) {
            // Any exception, for example with no adapter set, is printed and leaves outRect with
            // whatever it already held.
            e.printStackTrace();
        }
    }

    private int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
