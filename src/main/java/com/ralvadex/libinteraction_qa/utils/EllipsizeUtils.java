/*
 * Text-truncation helpers for TextViews, plus a network check. The width-based methods estimate
 * the room as the view's inner width times a line count, minus space for a custom suffix and an
 * optional drawable, and then let TextUtils.ellipsize cut the text. setEllipsizedText works on the
 * real layout after a post instead: it cuts at the end of the last allowed line and appends a
 * coloured "..." plus custom text. The width methods read getWidth(), so the view must already be
 * measured or the width comes out zero or negative.
 */
package com.ralvadex.libinteraction_qa.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ralvadex.interactionbase.utils.TextSanitizer;

public class EllipsizeUtils {
    /**
     * Counts as ellipsized only when the result is shorter than the input, using the same width
     * estimate as ellipsizeText.
     */
    public static boolean isEllipsized(TextView textView, CharSequence text,
                                       int line, @Nullable Drawable accessory,
                                       @NonNull String custom, TextUtils.TruncateAt mode) {
        CharSequence ellipsizedText = ellipsizeText(text, textView, line, accessory, custom, mode);
        return ellipsizedText.length() < text.length();
    }

    @NonNull
    public static CharSequence ellipsizeText(CharSequence text,
                                             TextView view,
                                             int line,
                                             @Nullable Drawable accessory,
                                             @NonNull String custom, TextUtils.TruncateAt mode) {
        float avail = availableWidth(view, line, accessory, custom);
        TextPaint paint = view.getPaint();
        return TextUtils.ellipsize(text, paint, avail, mode);
    }

    public static float availableWidth(TextView view, int line, @Nullable Drawable accessory, @NonNull String custom) {
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        float size = view.getTextSize();
        return (view.getWidth() - left - right) * line
                - (custom.length() + 2) * size
                - (accessory == null ? 0 : accessory.getIntrinsicWidth());
    }

    /**
     * Same estimate fixed at two lines, with three text-size widths reserved instead of a
     * custom-length suffix.
     */
    private static float availableWidthWithIcon(TextView view, @Nullable Drawable accessory) {
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        float size = view.getTextSize();
        return (view.getWidth() - left - right) * 2
                - size * 3
                - (accessory == null ? 0 : accessory.getIntrinsicWidth());
    }

    public static void setEllipsizedText(final String customText, final int maxLine, final String content, final TextView textView, final int ellipsizeColor) {
        if (textView == null) return;
        // Posted so that getLineCount and getLayout reflect the text set inside run, after layout.
        textView.post(new Runnable() {
            public void run() {
                textView.setText(content);
                // Content that fits in maxLine lines is left as plain text, with no ellipsis.
                if (textView.getLineCount() <= maxLine) {
                    return;
                }
                final Layout layout = textView.getLayout();
                if (layout == null) return;
                // Offset just past the last allowed line; maxLine must be at least 1.
                final int end = layout.getLineEnd(maxLine - 1);
                if (end < 1) return;
                final String ellipsis = "..." + customText;
                final TextPaint paint = textView.getPaint();
                final float availableWidth = paint.measureText(ellipsis);
                int i = 1;
                // Grows the tail until it is wider than the ellipsis, so one character more than
                // strictly needed is removed. With a 40-wide ellipsis and 15-wide characters, i=1
                // (15) and i=2 (30) fit, i=3 (45) stops, and three characters are dropped.
                while (end - i >= 0 && end <= content.length()
                        && paint.measureText(TextSanitizer.sanitize(content.substring(end - i, end)))
                        <= availableWidth) {
                    i++;
                }
                final int finalPosition = end - i;
                // A walk that runs past the start, or an end beyond the content, leaves the full
                // text in place.
                if (finalPosition < 1 || finalPosition > content.length()) {
                    return;
                }
                final String val = content.substring(0, finalPosition) + ellipsis;
                final SpannableString span = new SpannableString(val);
                // Only the "..." plus custom suffix gets the colour.
                span.setSpan(new ForegroundColorSpan(ellipsizeColor), span.length() - ellipsis.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(span);
            }
        });
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * whether the active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                return netInfo.isAvailable();
            }
        }
        return false;
    }
}
