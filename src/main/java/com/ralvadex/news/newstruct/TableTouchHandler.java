package com.ralvadex.news.newstruct;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import com.ralvadex.news.model.cardmodel.LayoutWithRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the link under a tap on a table drawn on a canvas: the text blocks' rects tell which
 * layout was hit, the layout tells which character, and a clickable span there gets the click.
 */
public class TableTouchHandler {

    private final List<LayoutWithRect> textRects = new ArrayList<>();
    private ClickableSpan pressed;

    public void setTextRects(List<LayoutWithRect> rects) {
        textRects.clear();
        if (rects != null) {
            textRects.addAll(rects);
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = findSpan(x, y);
                return pressed != null;
            case MotionEvent.ACTION_UP:
                ClickableSpan span = findSpan(x, y);
                boolean handled = span != null && span == pressed;
                if (handled) {
                    span.onClick(v);
                }
                pressed = null;
                return handled;
            case MotionEvent.ACTION_CANCEL:
                pressed = null;
                return false;
            default:
                return pressed != null;
        }
    }

    private ClickableSpan findSpan(int x, int y) {
        for (LayoutWithRect rect : textRects) {
            if (rect == null || rect.mStaticLayout == null || !rect.getRect().contains(x, y)) {
                continue;
            }
            Layout layout = rect.mStaticLayout;
            CharSequence text = layout.getText();
            if (!(text instanceof Spanned)) {
                return null;
            }
            int line = layout.getLineForVertical(y - rect.getRect().top);
            int offset = layout.getOffsetForHorizontal(line, x - rect.getRect().left);
            ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }
        return null;
    }
}
