/*
 * Before each draw, shortens text that fills the max line count. It keeps the text up to the last
 * visible character of the final allowed line, minus room for "...", and then appends the ellipsis
 * through a reused SpannableStringBuilder.
 */
package com.ralvadex.interaction.forum.views;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

/**
 * 解决textview中spannablestring不能正常显示省略号问题
 */
public class SpanEllipsizeTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final int ELLIPSIS_LENGTH = ELLIPSIS.length();
    /**
     * Reused across draws and cleared before each rebuild instead of allocating a new builder.
     */
    private SpannableStringBuilder spannableBuilder;

    public SpanEllipsizeTextView(Context context) {
        super(context);
    }

    public SpanEllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            Layout layout = getLayout();
            if (layout.getLineCount() >= getMaxLines()) {
                // 当前文本已经超出最大行数
                CharSequence spanned = getText();
                // Character offset just past the last visible character of the final allowed line.
                int endPos = layout.getLineVisibleEnd(getMaxLines() - 1);
                // Only truncates when text runs past that offset. For example, with endPos 40, the
                // first 37 characters are kept and "..." is added, giving 40.
                if (endPos >= ELLIPSIS_LENGTH && spanned.length() > endPos) {
                    if (spannableBuilder == null) {
                        spannableBuilder = new SpannableStringBuilder();
                    } else {
                        spannableBuilder.clear();
                    }
                    spannableBuilder.append(spanned.subSequence(0, endPos - ELLIPSIS_LENGTH)).append(ELLIPSIS);
                    // setText leads to a new layout and draw, and the replacement text is exactly
                    // the old endPos characters long.
                    setText(spannableBuilder);
                }
            }
        } catch (Exception ex) {
            // Errors, such as getLayout() returning null before the first layout, are printed, and
            // the current text is still drawn.
            ex.printStackTrace();
        }
        super.onDraw(canvas);
    }
}
