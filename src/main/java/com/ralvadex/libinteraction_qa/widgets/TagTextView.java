package com.ralvadex.libinteraction_qa.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.List;

/**
 * A text that carries small tags (such as a question's reward) after its content, or before it
 * when tagsFirst is true.
 */
public class TagTextView extends AppCompatTextView {
    private static final int TAG_COLOR = Color.parseColor("#FE4B3A");

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentAndTag(String content, List<String> tags, boolean tagsFirst) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!tagsFirst && content != null) {
            builder.append(content);
        }
        if (tags != null) {
            for (String tag : tags) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                int start = builder.length();
                builder.append(tag);
                builder.setSpan(new ForegroundColorSpan(TAG_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (tagsFirst && content != null) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(content);
        }
        setText(builder);
    }
}
