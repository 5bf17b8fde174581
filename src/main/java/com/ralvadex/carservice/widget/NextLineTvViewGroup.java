/*
 * Lays out exactly two children: a TextView, and a second view placed right after the end of the
 * text's last line. onMeasure measures both and lays the text out with a StaticLayout to record
 * where its last line ends (lineRight, lineTop). It then picks one of three modes that onLayout
 * reads, so layout depends on measurement having run first. Inline puts both side by side, wrap
 * places the second child at the end of the last line, and ellipsize pins it to the right while
 * cutting the text to its first line plus "...".
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 包含两个子view的ViewGroup：第一个为TextView，第二个view跟在文字最后一行之后，
 * 放不下时靠右显示并截断文字
 */

public class NextLineTvViewGroup extends ViewGroup {

    private static final String TAG = "NextLineTvViewGroup";
    /**
     * Both children fit side by side within the available width.
     */
    private static final int MODE_INLINE = 1;
    /**
     * Too wide for one row, but the last text line has room for the second child at its end.
     */
    private static final int MODE_WRAP_NEXT_LINE = 2;
    /**
     * No room even after the last line, so the second child is pinned to the right and the text is
     * cut.
     */
    private static final int MODE_ELLIPSIZE = 3;
    /**
     * Width from the parent's spec, shared by onMeasure and onLayout.
     */
    private int maxWidth;
    private int layoutMode;
    /**
     * Right edge and top of the text's last line, set by measureLastLine during onMeasure and used
     * by onLayout to place the second child.
     */
    private float lineRight;
    private int lineTop;

    public NextLineTvViewGroup(Context context) {
        super(context);
    }

    public NextLineTvViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NextLineTvViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Anything other than exactly two children, the first a TextView, fails measurement with a
        // RuntimeException.
        if (childCount != 2) {
            throw new RuntimeException("NextLineTvViewGroup child count must is 2");
        }
        if (!(getChildAt(0) instanceof TextView)){
            throw new RuntimeException("NextLineTvViewGroup first child view not a TextView");
        }
        TextView firstChild = (TextView)getChildAt(0);
        // The first child's measured width is read after measureChildren below, so the last-line
        // position comes from the current measure pass.
        View lastChild = getChildAt(1);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Lays the text out at the TextView's measured width to find where its last line ends.
        measureLastLine(firstChild.getText(), firstChild.getMeasuredWidth(), firstChild.getPaint());
        // Example: maxWidth 300, text 250 wide, second child 80 gives 330, so the last line
        // decides. With lineRight 150, 150 + 80 = 230 fits and wrap is chosen; with lineRight 260,
        // 340 overflows and ellipsize is chosen.
        if (firstChild.getMeasuredWidth() + lastChild.getMeasuredWidth() <= maxWidth) {
            // Inline mode reports the two widths added together and the taller of the two heights.
            setMeasuredDimension(firstChild.getMeasuredWidth() + lastChild.getMeasuredWidth(),
                    Math.max(firstChild.getMeasuredHeight(), lastChild.getMeasuredHeight()));
            layoutMode = MODE_INLINE;
        } else {
            if (getChildAt(0) instanceof TextView) {
                if (lineRight + lastChild.getMeasuredWidth() > maxWidth) {
                    // The height comes from the text alone; the second child sits at the top right
                    // within it.
                    setMeasuredDimension(maxWidth, firstChild.getMeasuredHeight());
                    layoutMode = MODE_ELLIPSIZE;
                } else {
                    int maxHeight = firstChild.getMeasuredHeight();
                    // The second child sits inside the last text line, so the text's height covers
                    // both.
                    setMeasuredDimension(maxWidth, maxHeight);
                    layoutMode = MODE_WRAP_NEXT_LINE;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the mode chosen by the latest onMeasure.
        if (layoutMode == MODE_INLINE || layoutMode == MODE_WRAP_NEXT_LINE) {
            TextView firstChild = (TextView)getChildAt(0);
            View lastChild = getChildAt(1);
            firstChild.layout(0, 0, firstChild.getMeasuredWidth(), firstChild.getMeasuredHeight());
            // The second child starts where the last line's text ends.
            int left = (int) lineRight;
            int top = lineTop;
            // Height of the last line from its top down to the TextView's content bottom. Example:
            // bottom 60, bottom padding 4, lineTop 28 gives 28, and a 20 px child is placed at 28
            // + (28 - 20) / 2 = 32.
            int lineHeight = firstChild.getBottom() - firstChild.getPaddingBottom() - lineTop;
            if (lastChild.getMeasuredHeight() < lineHeight ) {
                top = lineTop + (lineHeight - lastChild.getMeasuredHeight()) / 2;
            }
            // A child taller than the line keeps top = lineTop and extends below it.
            lastChild.layout(left, top, left + lastChild.getMeasuredWidth(), top + lastChild.getMeasuredHeight());
        } else if (layoutMode == MODE_ELLIPSIZE){
            TextView firstChild = (TextView)getChildAt(0);
            View lastChild = getChildAt(1);
            // The ellipsize mode reserves a strip on the right for the second child and shrinks
            // the text to the width left over.
            firstChild.layout(0, 0, maxWidth - lastChild.getMeasuredWidth(), firstChild.getMeasuredHeight());
            lastChild.layout(maxWidth - lastChild.getMeasuredWidth(), 0, maxWidth, lastChild.getMeasuredHeight());
            try {
                // Offset where the first line ends when the text is laid out in the narrowed
                // width.
                int lineEnd = getLineEndOffset(firstChild.getText(), maxWidth - lastChild.getMeasuredWidth(), firstChild.getPaint());
                // Keeps the first line minus its last character and appends "..."; for empty text
                // the offset is 0, subSequence throws, and the catch leaves the text unchanged.
                CharSequence charSequence = firstChild.getText().subSequence(0, lineEnd - 1) + "...";
                firstChild.setText(charSequence);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 测量文字最后一行
     */
    private void measureLastLine(CharSequence text, int width, TextPaint paint) {
        // Builds a layout with no extra line spacing and no font padding, then reads the last
        // line's top and right edge.
        StaticLayout staticLayout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        int lineCount = staticLayout.getLineCount();
        lineTop = staticLayout.getLineTop(lineCount - 1);
        lineRight = staticLayout.getLineRight(lineCount - 1);
    }

    /**
     * 计算出第一行结束的字符位置
     */
    private int getLineEndOffset(CharSequence text, int width, TextPaint paint) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        StaticLayout staticLayout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        int lineEnd = staticLayout.getLineEnd(0);
        return lineEnd;
    }

}
