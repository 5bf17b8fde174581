/*
 * Replaces digits, the 分 character and the literal text balala in a Spannable with FontsSpan image
 * spans. Each key maps to a resource id in a fixed table.
 */
package com.drarono.autoeasy.module.splash.view;

import android.content.Context;
import android.text.Spannable;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FontsHandler {

    /**
     * Maps key text to a resource id; addFonts matches each key as literal text, not as a regex.
     */
    private final static Map<String, Integer> mFonts;

    static {
        mFonts = new HashMap<>(12);
        mFonts.put("分", 2130838879);
        mFonts.put("0", 2130838880);
        mFonts.put("1", 2130838881);
        mFonts.put("2", 2130838882);
        mFonts.put("3", 2130838883);
        mFonts.put("4", 2130838884);
        mFonts.put("5", 2130838885);
        mFonts.put("6", 2130838886);
        mFonts.put("7", 2130838887);
        mFonts.put("8", 2130838888);
        mFonts.put("9", 2130838889);
        mFonts.put("balala", 2130838890);
    }

    /**
     * For each key, finds every literal occurrence and covers it with a FontsSpan. FontsSpans
     * lying wholly inside the match are removed first, while one reaching past it causes that
     * occurrence to be skipped. For example, "98分" gets three one-character spans. Returns true if
     * any span was set.
     */
    public static boolean addFonts(Context context, Spannable spannable, int fontWidth, int fontHeight) {
        boolean hasDrawn = false;
        Pattern pattern;
        Matcher matcher;

        for (Map.Entry<String, Integer> entry : mFonts.entrySet()) {
            pattern = Pattern.compile(Pattern.quote(entry.getKey()));
            matcher = pattern.matcher(spannable);

            while (matcher.find()) {
                boolean set = true;
                for (FontsSpan span : spannable.getSpans(matcher.start(), matcher.end(), FontsSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }

                if (set) {
                    hasDrawn = true;
                    spannable.setSpan(new FontsSpan(context, entry.getValue(), fontWidth, fontHeight), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return hasDrawn;
    }

}
