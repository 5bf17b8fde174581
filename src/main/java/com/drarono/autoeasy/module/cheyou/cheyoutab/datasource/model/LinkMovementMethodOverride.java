/*
 * Acts as a View.OnTouchListener for a TextView so that taps on ClickableSpans fire the span and
 * taps anywhere else go to an IClickNoSpan callback, with no movement method installed. On down or
 * up it maps the touch to a text offset using the same padding, scroll and 20-pixel line-end rule
 * as ForumItemLinkedMethod, but sets no selection highlight. Text must be a SpannedString or
 * SpannableString. Any other text, or any exception, is printed and the touch is left unhandled.
 */
package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource.model;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * @Description : 用于获取空白区域点击事件
 */
public class LinkMovementMethodOverride implements View.OnTouchListener {
    private ForumItemLinkedMethod.IClickNoSpan mIClickNoSpan;

    public LinkMovementMethodOverride(ForumItemLinkedMethod.IClickNoSpan iClickNoSpan) {
        mIClickNoSpan = iClickNoSpan;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast requires the listener to be attached to a TextView; any other view throws
        // ClassCastException here, outside the try block.
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        try {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                // 点击位置超出行尾20以上视为空白区域
                boolean toto = x - layout.getLineRight(line) > 20.0F;
                ClickableSpan[] link1 = getSpans(text, layout.getOffsetForHorizontal(line, x));
                // Both down and up on a span are consumed, but only up fires it.
                if (!toto && link1.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link1[0].onClick(widget);
                    }
                    return true;
                }

                // Reached for blank touches and for offsets with no span; the callback runs only
                // on up.
                if (action == MotionEvent.ACTION_UP) {
                    if (mIClickNoSpan != null) {
                        try {
                            mIClickNoSpan.onClickNoSpan();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Other actions, such as move or cancel, and failed lookups return false so the view's
        // normal handling continues.
        return false;
    }

    private ClickableSpan[] getSpans(CharSequence text, int off) throws Exception {
        ClickableSpan[] link;
        // Only these two Spanned types are accepted; others such as SpannableStringBuilder reach
        // the exception branch, which onTouch catches.
        if (text instanceof SpannedString) {
            SpannedString stringBuilder = (SpannedString) text;
            link = stringBuilder.getSpans(off, off, ClickableSpan.class);
        } else if (text instanceof SpannableString) {
            SpannableString stringBuilder = (SpannableString) text;
            link = stringBuilder.getSpans(off, off, ClickableSpan.class);
        } else {
            throw new RuntimeException("kai:not support text");
        }
        return link;
    }
}
