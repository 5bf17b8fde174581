package com.drarono.autoeasy.tool;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Builds styled text: append adds a piece under a span; highlight puts a span on the next place a
 * word occurs, searching on from the end of the previous highlight, so words are highlighted in
 * the order they stand in the text.
 */
public class SpannableTextBuilder extends SpannableStringBuilder {

    /** Makes a new span for each highlighted place. */
    public interface SpanFactory {
        Object getSpan();
    }

    private int mSearchFrom;

    public SpannableTextBuilder() {
        super();
    }

    public SpannableTextBuilder(CharSequence text) {
        super(text == null ? "" : text);
    }

    /**
     * Appends text under span (none when span is null).
     */
    public SpannableTextBuilder append(CharSequence text, Object span) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        int start = length();
        append(text);
        if (span != null) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Spans the next occurrence of word; a word not found leaves the text as it is.
     */
    public SpannableTextBuilder highlight(String word, SpanFactory factory) {
        if (TextUtils.isEmpty(word) || factory == null) {
            return this;
        }
        int start = toString().indexOf(word, mSearchFrom);
        if (start >= 0) {
            mSearchFrom = start + word.length();
            setSpan(factory.getSpan(), start, mSearchFrom, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
