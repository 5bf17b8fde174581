package com.ralvadex.search.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the search result cards: marks the searched words in red in a title, gives the
 * corner radius of the card images, and formats dates, distances and avatar URLs.
 */
public final class KeywordHighlighter {

    /**
     * The red of the highlighted words (search_c_FF4B3B).
     */
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF4B3B");
    private static final float CORNER_RADIUS_DP = 4f;

    private KeywordHighlighter() {
    }

    /**
     * The text with every occurrence of each keyword (case ignored) in the highlight colour; null
     * text gives "".
     */
    public static CharSequence highlight(String text, String[] keywords) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (keywords == null) {
            return spannable;
        }
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            Matcher matcher = Pattern.compile("(?i)" + escape(keyword)).matcher(text);
            while (matcher.find()) {
                spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static CharSequence highlightName(String name, String keyword) {
        return highlight(name, keyword == null ? null : new String[]{keyword});
    }

    /**
     * The keyword quoted so that it matches literally inside a regular expression.
     */
    public static String escape(String keyword) {
        return keyword == null ? "" : Pattern.quote(keyword);
    }

    /**
     * Corner radius of the card images, in px.
     */
    public static int getCornerRadius() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                Resources.getSystem().getDisplayMetrics());
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isViewGone(View view) {
        return view == null || view.getVisibility() == View.GONE;
    }

    /**
     * The day of a "yyyy-MM-dd HH:mm:ss" date ("yyyy-MM-dd"); shorter text is returned as it is,
     * null as "".
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /**
     * A distance in metres as "850m" below one kilometre, else as "1.2km".
     */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            return String.format(Locale.getDefault(), "%dm", (int) meters);
        }
        return String.format(Locale.getDefault(), "%.1fkm", meters / 1000);
    }

    /**
     * The avatar URL with its size placeholder filled with size.
     */
    public static String buildAvatarUrl(String url, String size) {
        return ImageUrlUtils.replaceSizeSuffix(url, "_" + size);
    }

}
