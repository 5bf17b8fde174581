package com.ralvadex.search.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers that wrap a String in a SpannableString carrying one span, plus builders for
 * labelled titles with highlighted keywords.
 */
public class SpannableUtils {

    private SpannableUtils() {
    }

    /**
     * 设置文字
     * @param str   文本
     * @param left  开始部分
     * @param right 结束部分，注意，文字为 left~(right-1); 不包含右边
     * @param size  目标文字绝对尺寸，无论设备是否更改显示比例都固定
     */
    public static SpannableString applyAbsoluteSize(String str, int left, int right, int size) {
        // Returns null, never a partly styled string, when the text is empty, size is not
        // positive, or the half-open range [left, right) is empty or outside the text. Example:
        // "abcd" with left 1 and right 3 styles "bc".
        if (TextUtils.isEmpty(str) || size <= 0 || left >= right || left < 0 || right > str.length()) {
            return null;
        }
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new AbsoluteSizeSpan(size), left, right, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置字体颜色
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     * @param color 目标文字颜色
     */
    public static SpannableString applyForegroundColor(String text, int start, int end, int color) {
        // Same null rule as the other apply methods. This method does the same as applyTextColor.
        if (TextUtils.isEmpty(text) || start >= end || start < 0 || end > text.length()) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置文字垂直下标式
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     */
    public static SpannableString applySubscript(String text, int start, int end) {
        // Every apply method below uses this range rule: start at least 0, end at most the length,
        // and start strictly below end. Otherwise it returns null.
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new SubscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置文字垂直上标式
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     */
    public static SpannableString applySuperscript(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置文字删除线
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     */
    public static SpannableString applyStrikethrough(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置文字下划线
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     */
    public static SpannableString applyUnderline(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置文字加粗
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     */
    public static SpannableString applyBold(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置文字斜体
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     */
    public static SpannableString applyItalic(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置文字粗斜体
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     */
    public static SpannableString applyBoldItalic(String text, int start, int end) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 设置文字颜色
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     * @param color 目标文字颜色
     */
    public static SpannableString applyTextColor(String text, int start, int end, int color) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置文字背景颜色
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     * @param color 目标文字背景颜色
     */
    public static SpannableString applyBackgroundColor(String text, int start, int end, int color) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置文字链接
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     * @param url   链接
     */
    public static SpannableString applyUrl(String text, int start, int end, String url) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置图片
     * @param text  文本内容
     * @param start 目标文字整体偏移
     * @param end   目标文字结尾偏移
     * @param image 图片源
     */
    public static SpannableString applyImage(String text, int start, int end, Drawable image) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ImageSpan(image), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 生成SpannableStringBuilder
     * @param input                 文本内容
     * @param keywords              关键词
     * @param maxInputLength        最大输入字符数
     * @param canHighlightKeywords  是否高亮
     * @param labels                标签
     */
    public static SpannableStringBuilder buildTruncatedLabeledText(String input, String[] keywords, int maxInputLength, boolean canHighlightKeywords, Drawable... labels) {
        // Input must be non-null, since length() runs before the empty check in buildLabeledText.
        // A string of exactly maxInputLength characters is kept as is; only a longer one is cut
        // and gets "..." appended. The "..." becomes part of the
        // text searched for keywords.
        input = input.length() > maxInputLength ? input.substring(0, maxInputLength) + "..." : input;
        return buildLabeledText(input, keywords, canHighlightKeywords, labels);
    }

    /**
     * 生成SpannableStringBuilder
     * @param input                 文本内容
     * @param keywords              关键词
     * @param canHighlightKeywords  是否高亮
     * @param labels                标签
     */
    public static SpannableStringBuilder buildLabeledText(String input, String[] keywords, boolean canHighlightKeywords, Drawable... labels) {
        // Empty input returns an empty builder and drops any labels.
        if (TextUtils.isEmpty(input)) return new SpannableStringBuilder("");
        // This single space is the character the first label's image span covers.
        SpannableStringBuilder tmpTitle = new SpannableStringBuilder(" ");
        VerticalImageSpan labelSpan;
        for (Drawable label : labels) {
            labelSpan = new VerticalImageSpan(label);
            // Each label covers the last character, then two spaces are appended: one for the next
            // label and one as a gap. With two labels the prefix is 5 characters long, with labels
            // at indexes 0 and 2.
            tmpTitle.setSpan(labelSpan, tmpTitle.toString().length() - 1, tmpTitle.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tmpTitle.append("  ");
        }
        tmpTitle.append(input);

        // Labels are kept even when there are no keywords to highlight.
        if (CollectionUtils.isEmpty(keywords)) return tmpTitle;
        if (canHighlightKeywords) {
            for (String keyword : keywords) {
                // "(?i)" makes matching case-insensitive. Matching runs on input alone, so the
                // label prefix can never produce a hit.
                Matcher matcher = Pattern.compile("(?i)" + KeywordHighlighter.escape(keyword)).matcher(input);
                while (matcher.find()) {
                    // Match offsets are shifted by the prefix length, tmpTitle.length() -
                    // input.length(). With a 5-character prefix, a match at 3..6 in input colours
                    // 8..11. Matches from different keywords may overlap, and each gets its own
                    // span.
                    tmpTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4b3b")), matcher.start() + tmpTitle.length() - input.length(), matcher.end() + tmpTitle.length() - input.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return tmpTitle;
    }

}
