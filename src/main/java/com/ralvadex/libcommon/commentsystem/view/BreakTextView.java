/*
 * Hard-wraps the view's text to its current content width by inserting newlines itself, so breaks
 * fall where this code decides rather than where the layout would. When setAutoSplit(true) has
 * been called and the view already has a nonzero size, onMeasure replaces the text with the result
 * of autoSplitText before normal measuring. autoSplitText measures each line with the view's Paint
 * and breaks overflowing lines character by character, hyphenating between two letters. It then
 * copies spans from the old text onto the new string through the offset table built by mapOffsets.
 */
package com.ralvadex.libcommon.commentsystem.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvadex.lib.func.comment.R;
import com.ralvadex.libcommon.commentsystem.util.CommentUtil;

/**
 * 自动换行控件
 */

public class BreakTextView extends AppCompatTextView {

    /**
     * False by default, so no splitting happens until setAutoSplit(true).
     */
    private boolean mEnabled;  // 是否开启自动换行

    public BreakTextView(Context context) {
        super(context);
    }

    public BreakTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BreakTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoSplit(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are zero before the first layout, so the first measure never splits.
        // Later passes split again; text split earlier re-splits unchanged because its lines
        // already fit.
        if (getWidth() > 0 && getHeight() > 0 && mEnabled) {
            CharSequence autoSplitText = autoSplitText(this);
            // An empty result keeps the current text as it is.
            if (!TextUtils.isEmpty(autoSplitText)) {
                setText(autoSplitText);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 自动换行
     *
     * @param tv :要换行的控件
     * @return 换行后的字符串
     */
    private CharSequence autoSplitText(final TextView tv) {
        final CharSequence rawText = tv.getText();  //原始文本
        final String rawTextString = rawText.toString();
        final Paint tvPaint = tv.getPaint();        //paint，包含字体等信息
        // Width available for glyphs; for example, a width of 300 with padding of 20 on each side
        // gives 260.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();  //控件可用宽度
        //将原始文本按行拆分
        String[] rawTextLines = rawTextString.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                int lineStart = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    // The cnt == lineStart test keeps at least one character per line even when
                    // that character alone is wider than tvWidth, so the loop always moves
                    // forward.
                    if (lineWidth <= tvWidth || cnt == lineStart) {
                        sbNewText.append(ch);
                    } else {
                        // If the two characters before the overflowing one are on the current line and both in the 'A' to
                        // 'z' range, the last kept character is replaced by "-\n". cnt moves back
                        // two so that after ++cnt the removed character starts the next line. For
                        // "abcd" overflowing at 'd' (cnt 3), 'c' is dropped, "ab-\n" is written,
                        // and cnt becomes 1 and then 2, so 'c' is read again.
                        if ((cnt - 2) >= lineStart && ((rawTextLine.charAt(cnt - 1) >= 'A' && rawTextLine.charAt(cnt - 1) <= 'z') && (rawTextLine.charAt(cnt - 2) >= 'A' && rawTextLine.charAt(cnt - 2) <= 'z'))) {
                            sbNewText.deleteCharAt(sbNewText.length() - 1);
                            sbNewText.append("-\n");
                            cnt = cnt - 2;
                        } else {
                            // Plain break: cnt steps back one so that after ++cnt the overflowing
                            // character begins the new line.
                            sbNewText.append("\n");
                            cnt = cnt - 1;
                        }
                        // Width restarts at zero and lineStart is the index the next iteration
                        // reads, which the hyphen test above relies on.
                        lineWidth = 0;
                        lineStart = cnt + 1;
                    }
                }
            }
            //换行
            sbNewText.append("\n");
        }

        //移除多余的换行
        if (!rawTextString.endsWith("\n")) {
            // Drops the newline appended after the last line unless the raw text ended with one;
            // raw "" becomes [""], then "\n", then "".
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }

        SpannableString spannableString = new SpannableString(sbNewText.toString());  //新文本
        // Spans are copied at the offsets of their characters in the split text.
        if (rawText instanceof Spanned) {    //将原来的spans复制到拆分后的文本
            Spanned spanned = (Spanned) rawText;
            // Span offsets index the raw text, and the inserted "\n" and "-" shift every later
            // character, so positions must be translated.
            int[] offsets = mapOffsets(rawTextString, spannableString.toString());
            for (Object span : spanned.getSpans(0, rawText.length(), Object.class)) {
                // Each span keeps its object and flags; only its start and end are remapped.
                spannableString.setSpan(span, offsets[spanned.getSpanStart(span)],
                        offsets[spanned.getSpanEnd(span)], spanned.getSpanFlags(span));
            }
        }

        return spannableString;    //换行解析后的文本
    }

    /**
     * Walks raw and split text together, skipping characters in text until one matches the raw
     * character, which steps over inserted breaks and hyphens; \r maps to the current position
     * without consuming. For raw "abcd" and text "ab-\ncd": a→0, b→1, c→4, d→5, end→6.
     */
    private static int[] mapOffsets(String raw, String text) {
        int[] map = new int[raw.length() + 1];
        int j = 0;
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            while (c != '\r' && j < text.length() && text.charAt(j) != c) {
                j++;
            }
            map[i] = j;
            if (c != '\r' && j < text.length()) {
                j++;
            }
        }
        map[raw.length()] = text.length();
        return map;
    }

    /**
     * Builds "//name:content", with the name coloured from index 2. When showAuthorLogo is set,
     * three spaces follow the name and an image span of 100×50 px covers the first of them. A
     * non-empty medalName is put in front and shifts every offset by its length.
     */
    private SpannableStringBuilder getSpanText(String medalName, String userName,
                                               String content, boolean showAuthorLogo) {
        SpannableStringBuilder editTextContent;
        if (!TextUtils.isEmpty(content)) {
            // Only non-empty content goes through CommentUtil.replaceText.
            content = CommentUtil.replaceText(content);
        }
        if (TextUtils.isEmpty(medalName)) {
            content = showAuthorLogo ? "//" + userName + "   :" + content : "//" + userName + ":" + content;
            editTextContent = new SpannableStringBuilder(content);
            ForegroundColorSpan fSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.component_c_3377FF));
            editTextContent.setSpan(fSpan, 2, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (showAuthorLogo) {
                Drawable drawable = getResources().getDrawable(R.drawable.comment_pinglun_bq_author);
                drawable.setBounds(0, 0, 100, 50);
                editTextContent.setSpan(new ImageSpan(drawable),
                        userName.length() + 2, userName.length() + 3,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } else {
            content = showAuthorLogo ? medalName + "//" + userName + "   :" + content : medalName + "//" + userName + ":" + content;
            editTextContent = new SpannableStringBuilder(content);
            ForegroundColorSpan fSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.component_c_3377FF));
            editTextContent.setSpan(fSpan, medalName.length() + 2, medalName.length() + userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (showAuthorLogo) {
                Drawable drawable = getResources().getDrawable(R.drawable.comment_pinglun_bq_author);
                drawable.setBounds(0, 0, 100, 50);
                editTextContent.setSpan(new ImageSpan(drawable),
                        medalName.length() + userName.length() + 3, medalName.length() + userName.length() + 4,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return editTextContent;
    }
}
