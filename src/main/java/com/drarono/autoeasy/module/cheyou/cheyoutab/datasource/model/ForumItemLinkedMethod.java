/*
 * Extends LinkMovementMethod so a TextView handles taps on ClickableSpans itself and reports taps
 * elsewhere through IClickNoSpan. On down or up it converts the touch into a text offset and
 * treats the touch as blank when it lies more than 20 pixels past the end of the line. It then
 * either highlights and fires the span under it, or clears the selection and, on up, calls
 * onClickNoSpan. Other actions go to the standard scroll handling in Touch.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ForumItemLinkedMethod extends LinkMovementMethod {

    private IClickNoSpan mIClickNoSpan;

    public ForumItemLinkedMethod(IClickNoSpan mIClickNoSpan) {
        this.mIClickNoSpan = mIClickNoSpan;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            boolean toto = false;
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is removed and scroll added so x and y are in the layout's own coordinates,
            // e.g. a touch at x=50 with 16 px of left padding and no scroll becomes 34.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);

            int off = layout.getOffsetForHorizontal(line, x);

            int lineRight = (int) layout.getLineRight(line);

            // Distance past the line's right edge. With lineRight 200 and x 230, downX is 30 and
            // the touch counts as blank; at x 215 it is 15 and the span lookup decides. The check
            // matters because getOffsetForHorizontal snaps such touches to the last character,
            // which may sit inside a link.
            int downX = (int) (x - lineRight); // 点击位置与行尾字符的距离
            if (downX > 20)// 20为临界值，可根据情况修改
                toto = true;

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (toto || link.length == 0) {
                //触摸位置区域点击将背景色恢复
                Selection.removeSelection(buffer);

                // The no-span callback fires only on up, so one press and release calls it once;
                // any exception it throws is caught and printed instead of escaping touch
                // handling.
                if (action == MotionEvent.ACTION_UP) {
                    if (mIClickNoSpan != null) {
                        try {
                            mIClickNoSpan.onClickNoSpan();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (action == MotionEvent.ACTION_UP) {
                    // Only the first span at the offset is used when several overlap.
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // On down the span's text range is selected, giving the link its pressed
                    // highlight.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
            }
            // Down and up are reported as handled whether or not a span was hit.
            return true;
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }

    public interface IClickNoSpan {
        /**
         * span区域之外的区域点击检测
         */
        void onClickNoSpan();
    }
}
