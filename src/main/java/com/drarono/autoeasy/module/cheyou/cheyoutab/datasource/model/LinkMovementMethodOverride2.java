/*
 * Acts as a View.OnTouchListener for a view that draws several text blocks, each a LayoutWithRect
 * pairing a StaticLayout with the rectangle it is drawn in. On down or up it finds the first
 * rectangle containing the touch, shifts the touch into that rectangle's coordinates, and looks up
 * a ClickableSpan at the resulting offset in the block's layout. A hit on a span consumes the
 * event and fires the span on up. Misses, blank line ends and errors return false so the view's
 * own handling proceeds. With the no-argument constructor, setData must supply the blocks before
 * any touch is handled.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.drarono.autoeasy.html2local.netmodel.LayoutWithRect;

import java.util.List;

/**
 * @Description : 处理多个文本区域内的链接点击
 */
public class LinkMovementMethodOverride2 implements View.OnTouchListener {

    List<LayoutWithRect> mData;
    /**
     * Cached size of mData; it is 0 for null data, which makes onTouch return at once. It changes
     * only in the constructor and setData, so later changes to the list's size are not seen.
     */
    private int mLength;

    public LinkMovementMethodOverride2(List<LayoutWithRect> data) {
        this.mData = data;
        this.mLength = data == null ? 0 : data.size();
    }

    public LinkMovementMethodOverride2() {
    }

    public void setData(List<LayoutWithRect> data) {
        this.mData = data;
        this.mLength = data == null ? 0 : data.size();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (mLength <= 0) {
            return false;
        }

        try {
            Layout layout;

            int downX, downY;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                downX = (int) event.getX();
                downY = (int) event.getY();

                // Touch coordinates are used unchanged, so each rect must be in the same view
                // coordinates as the MotionEvent.
                int hitIndex = checkHit(downX, downY);
                if (hitIndex == -1) {
                    return false;
                }
                LayoutWithRect data = mData.get(hitIndex);

                // Offset into the block: a touch at (120, 340) in a rect whose left and top are
                // (20, 300) becomes (100, 40) in the layout, with no padding or scroll correction.
                int dx = downX - data.getRect().left;
                int dy = downY - data.getRect().top;
                layout = data.mStaticLayout;

                int line = layout.getLineForVertical(dy);
                int off = layout.getOffsetForHorizontal(line, dx);

                boolean onSpan = false;
                ClickableSpan[] link = getSpans(layout.getText(), off);

                Log.i("hh", "onTouch links33333: " + link.length);

                // The same 20-pixel rule: a touch more than 20 past the line end sets this flag,
                // and the event then returns false.
                if (dx - layout.getLineRight(line) > 20.0F) {
                    onSpan = true;
                }
                if (onSpan || link.length == 0) {
                    return false;
                } else if (action == MotionEvent.ACTION_UP) {
                    // The span receives the touched view, which need not be a TextView.
                    link[0].onClick(v);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Linear scan in list order; when rects overlap the earliest block wins, and -1 means no rect
     * holds the point.
     */
    private int checkHit(int x, int y) {
        for (int i = 0; i < mLength; i++) {
            if (mData.get(i).getRect().contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    private ClickableSpan[] getSpans(CharSequence text, int off) throws Exception {
        ClickableSpan[] link;
        if (text instanceof SpannedString) {
            SpannedString stringBuilder = (SpannedString) text;
            link = stringBuilder.getSpans(off, off, ClickableSpan.class);
        } else if (text instanceof SpannableString) {
            SpannableString stringBuilder = (SpannableString) text;
            link = stringBuilder.getSpans(off, off, ClickableSpan.class);
        } else {
            throw new RuntimeException("not support by kai");
        }
        return link;
    }
}
