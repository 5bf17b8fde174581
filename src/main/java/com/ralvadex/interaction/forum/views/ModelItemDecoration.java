/*
 * Draws group headers for a vertical list whose items are described, index for index, by the
 * groups list. getItemOffsets reserves headerHeight above each item that starts a group, and
 * onDraw paints a header into that space. onDrawOver pins the header of the first visible item at
 * the top and pushes it upward as the next group's header arrives. All three compare an item's
 * initial with its neighbour's, so the list must match the adapter's positions.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.ralvadex.interaction.forum.model.ForumModelGroupModel;

import java.util.List;

public class ModelItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by all instances, since the fields are static.
     */
    private static int headerBackgroundColor = Color.parseColor("#ffffff");
    private static int headerTextColor = Color.parseColor("#222222");
    private final int headerHeight;
    private final int textSize;
    private final int textPadding;
    private final Rect textBounds;
    private final Paint paint;
    private final List<ForumModelGroupModel> groups;

    public ModelItemDecoration(final Context context, final List<ForumModelGroupModel> groups) {
        this.groups = groups;
        this.paint = new Paint();
        this.textBounds = new Rect();

        // Converts 46dp, 16sp and 20dp to pixels; with no context, the raw numbers are used as
        // pixels.
        if (context != null) {
            this.headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46,
                    context.getResources().getDisplayMetrics());
            this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                    context.getResources().getDisplayMetrics());
            this.textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
        } else {
            this.headerHeight = 46;
            this.textSize = 16;
            this.textPadding = 20;
        }

        this.paint.setTextSize(this.textSize);
        this.paint.setAntiAlias(true);
        this.paint.setFakeBoldText(true);
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        for (int i = 0; i < parent.getChildCount(); i++) {
            final View view = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
            // Layout position, which is -1 for a view that has none; such a view gets no header.
            final int position = params.getViewLayoutPosition();

            if (position > -1) {
                if (position == 0) {
                    drawHeader(c, left, right, view, params, position);
                } else {
                    // A null initial never starts a group, and an item whose initial equals the
                    // previous one shares that header.
                    if (groups.get(position).initial != null
                            && !groups.get(position).initial.equals(groups.get(position - 1).initial)) {
                        drawHeader(c, left, right, view, params, position);
                    }
                }
            }
        }
    }

    private void drawHeader(final Canvas c, final int left, final int right, final View view,
                            final RecyclerView.LayoutParams params, final int position) {
        this.paint.setColor(headerBackgroundColor);
        // The band fills the headerHeight strip above the item's top margin, which is the space
        // getItemOffsets reserved.
        c.drawRect(left, view.getTop() - params.topMargin - headerHeight, right, view.getTop()
                - params.topMargin, paint);

        this.paint.setColor(headerTextColor);
        if (groups != null && groups.get(position).initial != null) {
            this.paint.getTextBounds(groups.get(position).initial, 0,
                    groups.get(position).initial.length(), textBounds);
            // The baseline sits headerHeight/2 minus 2/3 of the text height above the item top; at
            // density 2, with a 92px band and 24px text bounds, that is 46-16=30px above, or 62px
            // below the band's top.
            c.drawText(groups.get(position).initial, view.getPaddingLeft()
                            + textPadding, view.getTop() - params.topMargin
                            - ((headerHeight / 2) - ((2 * textBounds.height()) / 3)),
                    this.paint);
        }
    }

    @Override
    public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        // Casts to LinearLayoutManager, so the list must use one; -1 means nothing is shown.
        final int pos = ((LinearLayoutManager) parent.getLayoutManager())
                .findFirstVisibleItemPosition();

        if (pos == (-1)) {
            return;
        }

        final String initial = this.groups.get(pos).initial;
        final View view = parent.findViewHolderForLayoutPosition(pos).itemView;
        boolean flag = false;

        // Push-up effect: when the next item starts a new group and the first visible item's
        // bottom is above headerHeight, the pinned header moves up by the shortfall. With a 92px
        // band and a bottom at 50px, it shifts by -42px.
        if (pos + 1 < this.groups.size()) {
            if (initial != null
                    && !initial.equals(this.groups.get(pos + 1).initial)
                    && view.getHeight() + view.getTop() < this.headerHeight) {
                // The canvas is saved only in this case, so the flag pairs it with the restore at
                // the end.
                c.save();
                flag = true;
                c.translate(0, view.getHeight() + view.getTop() - this.headerHeight);
            }
        }

        paint.setColor(headerBackgroundColor);
        c.drawRect(parent.getPaddingLeft(),
                parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + headerHeight,
                paint);
        paint.setColor(headerTextColor);

        if (initial != null) {
            paint.getTextBounds(initial, 0, initial.length(), textBounds);
            // Uses the same offset inside the band as drawHeader, measured from the band's bottom
            // at paddingTop+headerHeight.
            c.drawText(initial, view.getPaddingLeft() + textPadding, parent.getPaddingTop()
                            + headerHeight - (headerHeight / 2 - 2 * textBounds.height() / 3),
                    paint);
        }

        if (flag) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view,
                               final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0, and each item whose non-null initial differs from the previous item's, gets
        // a headerHeight top offset; all other items get none.
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewLayoutPosition();

        if (position > -1) {
            if (position == 0) {
                outRect.set(0, this.headerHeight, 0, 0);
            } else {
                if (groups.get(position).initial != null) {
                    if (!groups.get(position).initial.equals(groups.get(position - 1).initial)) {
                        outRect.set(0, this.headerHeight, 0, 0);
                        return;
                    }
                }
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
