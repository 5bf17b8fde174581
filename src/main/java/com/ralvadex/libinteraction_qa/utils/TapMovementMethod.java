/*
 * Movement method that makes ClickableSpans respond only to quick taps and passes quick taps
 * outside any span to the parent view. On DOWN it records the time, and on DOWN over a span it
 * also selects that span. On UP it fires the span, or performs the parent's click, only if less
 * than 500 ms have passed since that DOWN. getInstance hands out one shared object, so the last
 * DOWN time is shared by every TextView using it.
 */
package com.ralvadex.libinteraction_qa.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class TapMovementMethod extends BaseMovementMethod {

    /**
     * Time of the most recent DOWN, shared by every widget that uses the singleton.
     */
    private long lastTouchTime = 0;
    private static final long clickTimeout = 500L;
    private static TapMovementMethod instance = null;

    /**
     * Created lazily on first call and reused afterwards.
     */
    public static TapMovementMethod getInstance() {
        if (instance == null) {
            instance = new TapMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Records whether the base method consumed the event, which decides the parent click
        // below.
        boolean touch = super.onTouchEvent(widget, buffer, event);
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch from view coordinates into layout coordinates by removing padding
            // and adding scroll.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // A DOWN over a span selects it and stamps the time; an UP clicks only if it is quick,
            // e.g. DOWN at 1000 ms and UP at 1300 ms clicks, while UP at 1600 ms does nothing.
            if (link.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (System.currentTimeMillis() - lastTouchTime < clickTimeout) {
                        link[0].onClick(widget);
                    }
                } else {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    this.lastTouchTime = System.currentTimeMillis();
                }

                return true;
            } else {
                // A quick tap outside any span that the base method did not consume becomes a
                // click on the parent ViewGroup.
                if (System.currentTimeMillis() - lastTouchTime < clickTimeout && !touch
                        && event.getAction() == MotionEvent.ACTION_UP) {
                    ViewParent parentView = widget.getParent();
                    if (parentView instanceof ViewGroup) {
                        return ((ViewGroup) parentView).performClick();
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.lastTouchTime = System.currentTimeMillis();
                }
                // Clears any span selection left by an earlier DOWN.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Starts each attached text with no selection.
        Selection.removeSelection(text);
    }
}
