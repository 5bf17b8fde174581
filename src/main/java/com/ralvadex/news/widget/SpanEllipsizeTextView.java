/*
 * Truncates text that runs past maxLines after each measure by rebuilding it as the visible prefix
 * plus "...". Spans are kept because the prefix is copied into a SpannableStringBuilder. maxLines
 * must be set for this to take effect.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.ralvadex.news.widget.view.MarkReadTextView;

/**
 * 使TextView支持Span文本省略内容显示.
 * 该TextView的 android:maxLine一定要设置
 */
public class SpanEllipsizeTextView extends MarkReadTextView {

    private static final String ELLIPSIS        = "...";                     //省略号
    private static final int ELLIPSIS_LENGTH    = ELLIPSIS.length();         // 省略号的长度

    /**
     * Reused across measures and cleared before each rebuild.
     */
    private SpannableStringBuilder ellipsisBuilder;                         // 省略号的builder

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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getLineCount() > getMaxLines()) {
            float ellipsisWidth = getPaint().measureText(ELLIPSIS);
            CharSequence text = getText();
            int endIndex = getLayout().getLineVisibleEnd(getMaxLines() - 1); // 获取最后一行的内容在原文中的结束Index
            int startIndex = getMaxLines() > 1 ? getLayout().getLineVisibleEnd(getMaxLines() - 2) : 0; // 获取倒数第二行的内容在原文中的结束Index
            if (endIndex >= ELLIPSIS_LENGTH && text.length() > endIndex) {
                if (null == ellipsisBuilder) {
                    ellipsisBuilder = new SpannableStringBuilder();
                } else {
                    ellipsisBuilder.clear();
                }
                // If what is left of the line is narrower than the ellipsis, one more character is
                // dropped to make room for it.
                if (getMeasuredWidth() - getPaint().measureText(getText(), startIndex, endIndex) < ellipsisWidth) {
                    ellipsisBuilder.append(text.subSequence(0, endIndex-1)).append(ELLIPSIS);
                } else {
                    ellipsisBuilder.append(text.subSequence(0, endIndex)).append(ELLIPSIS);
                }
                // setText triggers another measure pass.
                setText(ellipsisBuilder);
            }
        }
    }

}
