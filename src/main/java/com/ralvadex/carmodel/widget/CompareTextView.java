package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A car name that shows what sets it apart from another car's name: the words of the name that
 * the other name does not have are drawn in the highlight colour (e.g. "2021款 1.5T 自动豪华型"
 * against "2021款 1.5T 自动舒适型" highlights "自动豪华型").
 */
public class CompareTextView extends TextView {

    private int highlightColor = 0xFFFF4B3B;

    public CompareTextView(Context context) {
        super(context);
    }

    public CompareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    /**
     * Shows value with the words that compareTo lacks highlighted. With no compareTo the value is
     * shown plain.
     */
    public void setValues(String compareTo, String value) {
        if (value == null) {
            setText("");
            return;
        }
        if (compareTo == null || compareTo.isEmpty()) {
            setText(value);
            return;
        }
        Set<String> otherWords = new HashSet<>(Arrays.asList(compareTo.trim().split("\\s+")));
        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        int index = 0;
        while (index < value.length()) {
            while (index < value.length() && Character.isWhitespace(value.charAt(index))) {
                index++;
            }
            int end = index;
            while (end < value.length() && !Character.isWhitespace(value.charAt(end))) {
                end++;
            }
            if (end > index && !otherWords.contains(value.substring(index, end))) {
                builder.setSpan(new ForegroundColorSpan(highlightColor), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = end;
        }
        setText(builder);
    }

    /**
     * The titles of the car before and of this car.
     */
    public void setTitles(String previous, String current) {
        setValues(previous, current);
    }
}
