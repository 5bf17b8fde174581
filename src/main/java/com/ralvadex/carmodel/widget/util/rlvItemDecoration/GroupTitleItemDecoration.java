package com.ralvadex.carmodel.widget.util.rlvItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a title bar above the first item of each group (items whose getTitle is the same), and
 * keeps the title of the group at the top pinned while scrolling. Items with a null title get
 * no bar.
 */
public abstract class GroupTitleItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private int titleHeight;
    private int textLeft;
    private final int bgColor = Color.parseColor("#F5F5F5");
    private final int textColor = Color.parseColor("#666666");

    protected GroupTitleItemDecoration(Context context) {
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        textLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /**
     * The title text size, in pixels.
     */
    public void setTitleSize(Context context, float size) {
        paint.setTextSize(size);
    }

    /**
     * The height of a group title, in pixels.
     */
    public void setTitleHeight(Context context, float height) {
        titleHeight = (int) height;
    }

    /**
     * The space before the title text, in pixels.
     */
    public void setSpacing(Context context, float spacing) {
        textLeft = (int) spacing;
    }

    /**
     * The group title of the item at position, or null when it has none or position is out of
     * range.
     */
    protected abstract String getTitle(int position);

    private boolean startsGroup(int position) {
        String title = getTitle(position);
        return title != null && (position == 0 || !title.equals(getTitle(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.set(0, pos >= 0 && startsGroup(pos) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos >= 0 && startsGroup(pos)) {
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, left, right, bottom, getTitle(pos));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String title = pos >= 0 ? getTitle(pos) : null;
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        String next = getTitle(pos + 1);
        if (holder != null && next != null && !next.equals(title)) {
            // the next group's bar pushes this one up
            top = Math.min(top, holder.itemView.getBottom() - titleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top + titleHeight, title);
    }

    private void drawTitle(Canvas c, int left, int right, int bottom, String title) {
        paint.setColor(bgColor);
        c.drawRect(left, bottom - titleHeight, right, bottom, paint);
        paint.setColor(textColor);
        paint.getTextBounds(title, 0, title.length(), bounds);
        c.drawText(title, left + textLeft, bottom - (titleHeight - bounds.height()) / 2f, paint);
    }
}
