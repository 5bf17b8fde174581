/*
 * Spaces the items of a horizontal list so neighbours sit a fixed distance apart while the first
 * and last items stay flush with the list's edges.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, converted once from the dp value passed in.
     */
    private int spacing;

    public HorizontalItemDecoration(int spacing, Context context) {
        this.spacing = dpToPx(spacing, context);
    }

    @Override
    public void getItemOffsets(final @NonNull Rect outRect, @NonNull final View view,
                               @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int adapterCount = parent.getAdapter().getItemCount();
        // Half the gap goes on each inner side, so two neighbours end up a full spacing apart; a
        // single item takes this first branch and gets only a right offset.
        if (itemPosition == 0) {
            outRect.left = 0;
            outRect.right = spacing / 2;
        } else if (itemPosition == adapterCount - 1) {
            outRect.left = spacing / 2;
            outRect.right = 0;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }

    public int dpToPx(final float dp, final Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
