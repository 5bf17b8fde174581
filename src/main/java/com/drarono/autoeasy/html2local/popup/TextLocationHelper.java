package com.drarono.autoeasy.html2local.popup;

import android.text.Layout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Maps touch points to text positions for the copy selection. Points are window coordinates; a
 * cursor's Y is the bottom of its line.
 */
public class TextLocationHelper
{
    /**
     * The list row view of an adapter position, or null when that row is not on screen.
     */
    public static View getViewByPosition(int position, ListView listView)
    {
        int index = position - listView.getFirstVisiblePosition();
        if (index < 0 || index >= listView.getChildCount()) {
            return null;
        }
        return listView.getChildAt(index);
    }

    /**
     * The cursor point in view's text nearest to the window point (x, y); the old point gives the
     * list row.
     */
    public static CursorPoint getFixedXY(CursorPoint old, int x, int y, TextView view)
    {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        Layout layout = view.getLayout();
        if (layout == null) {
            return old;
        }
        int line = layout.getLineForVertical(y - loc[1] - view.getTotalPaddingTop());
        int offset = layout.getOffsetForHorizontal(line, x - loc[0] - view.getTotalPaddingLeft());
        return createPoint(view, loc, layout, line, offset, old.mListIndex);
    }

    /**
     * Selects the line under the raw screen point (touchX, touchY) and shows the selection.
     */
    public static void showSelectionArea(TextView view, float touchX, float touchY, int listIndex, FrameSelector frameSelector)
    {
        Layout layout = view.getLayout();
        if (layout == null || frameSelector == null) {
            return;
        }
        int[] loc = new int[2];
        int[] screen = new int[2];
        view.getLocationInWindow(loc);
        view.getLocationOnScreen(screen);
        // raw screen point to a point inside the text layout
        int y = (int) touchY - screen[1] - view.getTotalPaddingTop();
        int line = layout.getLineForVertical(y);
        CursorPoint start = createPoint(view, loc, layout, line, layout.getLineStart(line), listIndex);
        CursorPoint end = createPoint(view, loc, layout, line, layout.getLineEnd(line), listIndex);
        frameSelector.showOnScreen(start, end);
    }

    private static CursorPoint createPoint(TextView view, int[] windowXY, Layout layout, int line, int offset, int listIndex)
    {
        int relativeX = (int) layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
        if (offset >= layout.getLineEnd(line) && offset > layout.getLineStart(line)) {
            relativeX = (int) layout.getLineRight(line) + view.getTotalPaddingLeft();
        }
        int relativeY = layout.getLineBottom(line) + view.getTotalPaddingTop();
        int lineHeight = layout.getLineBottom(line) - layout.getLineTop(line);
        CursorPoint point = new CursorPoint(windowXY, relativeX, relativeY, listIndex, lineHeight, offset);
        point.mContent = view.getText().toString();
        return point;
    }
}
