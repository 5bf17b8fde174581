/*
 * Static helpers that each copy a string into a new SpannableString carrying one styling span over
 * the half-open range [start, end). All the range-checked helpers return null for empty text or an
 * invalid range, so every caller must null-check the result before using it. Each call styles only
 * one range; foregroundColor accepts any CharSequence, so it is the one helper that can add a span
 * on top of another helper's result. insertImageResource works differently: it rebuilds the
 * TextView's current text with an image span and sets it back on the view.
 */
package com.ralvadex.libcommon.address.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SpannableTextHelper {

    /**
     * Every member is static, and the private constructor keeps the class from being instantiated.
     */
    private SpannableTextHelper() {

    }

    /**
     * 绝对大小（前提sp和px的转换）
     */
    public static SpannableString absoluteSize(String str, int start, int end, int textSizePx) {
        // Rejects null or empty text, a non-positive size, and any range that is empty or outside
        // [0, length]. For example, "price" (length 5) with start 1 and end 5 passes, but end 6,
        // or start 3 with end 3, returns null.
        if (TextUtils.isEmpty(str) || textSizePx <= 0 || start >= end || start < 0 || end > str.length()) {
            return null;
        }
        SpannableString handledString = new SpannableString(str);
        // AbsoluteSizeSpan(int) is in pixels, so sp sizes must be converted first. With
        // SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either boundary does not take the size.
        handledString.setSpan(new AbsoluteSizeSpan(textSizePx), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return handledString;
    }

    /**
     * 下标
     */
    public static SpannableString subscript(String str, int start, int end) {
        // This uses the same range rule as absoluteSize but has no size check. The start is
        // inclusive and the end exclusive, so "H2O" with start 1 and end 2 lowers only the "2".
        if (TextUtils.isEmpty(str) || start < 0 || end > str.length() || start >= end) {
            return null;
        }
        SpannableString handledString = new SpannableString(str);
        // SubscriptSpan only shifts the baseline and keeps the glyph size.
        handledString.setSpan(new SubscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return handledString;
    }

    /**
     * 上标
     */
    public static SpannableString superscript(String str, int start, int end) {
        if (TextUtils.isEmpty(str) || start < 0 || end > str.length() || start >= end) {
            return null;
        }
        SpannableString handledString = new SpannableString(str);
        handledString.setSpan(new SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return handledString;
    }

    /**
     * 删除线
     */
    public static SpannableString strikethrough(String str, int start, int end) {
        if (TextUtils.isEmpty(str) || start < 0 || end > str.length() || start >= end) {
            return null;
        }
        SpannableString handledString = new SpannableString(str);
        handledString.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return handledString;
    }

    /**
     * 下划线
     */
    public static SpannableString underline(String str, int start, int end) {
        if (TextUtils.isEmpty(str) || start < 0 || end > str.length() || start >= end) {
            return null;
        }
        SpannableString handledString = new SpannableString(str);
        handledString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return handledString;
    }

    /**
     * 字体加粗
     */
    public static SpannableString bold(String str, int start, int end) {
        if (TextUtils.isEmpty(str) || start < 0 || end > str.length() || start >= end) {
            return null;
        }
        SpannableString handledString = new SpannableString(str);
        // Synthetic bold is applied when the font has no bold face.
        handledString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return handledString;
    }

    /**
     * 字体斜体
     */
    public static SpannableString italic(String str, int start, int end) {
        if (TextUtils.isEmpty(str) || start < 0 || end > str.length() || start >= end) {
            return null;
        }
        SpannableString handledString = new SpannableString(str);
        handledString.setSpan(new StyleSpan(Typeface.ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return handledString;
    }

    /**
     * 字体加粗且斜体
     */
    public static SpannableString boldItalic(String str, int start, int end) {
        if (TextUtils.isEmpty(str) || start < 0 || end > str.length() || start >= end) {
            return null;
        }
        SpannableString handledString = new SpannableString(str);
        // A single span carries both styles. Stacking bold() and italic() is not possible, because
        // each of them starts again from a plain String.
        handledString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return handledString;
    }

    /**
     * 字体颜色显示
     */
    public static SpannableString foregroundColor(CharSequence str, int start, int end, int color) {
        // Unlike the other helpers, this takes a CharSequence. A Spanned result from another
        // helper keeps its spans when copied into the new SpannableString, so the color is added
        // on top of them.
        if (TextUtils.isEmpty(str) || start < 0 || end > str.length() || start >= end) {
            return null;
        }
        SpannableString handledString = new SpannableString(str);
        handledString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return handledString;
    }

    /**
     * 文本的背景色
     */
    /**
     * Same as foregroundColor.
     */
    public static SpannableString createColorSpan(String str, int start, int end, int color) {
        // The String widens to CharSequence, so the null-on-empty and range rules are exactly
        // those of foregroundColor.
        return foregroundColor(str, start, end, color);
    }

    public static SpannableString backgroundColor(String str, int start, int end, int color) {
        if (TextUtils.isEmpty(str) || start < 0 || end > str.length() || start >= end) {
            return null;
        }
        SpannableString handledString = new SpannableString(str);
        // The color is an ARGB int, so a value whose alpha byte is zero paints nothing behind the
        // range.
        handledString.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return handledString;
    }

    /**
     * 超链接点击 一般只需要系统默认方式打开即可
     */
    public static SpannableString url(String str, int start, int end, String url) {
        if (TextUtils.isEmpty(str) || start < 0 || end > str.length() || start >= end) {
            return null;
        }
        SpannableString handledString = new SpannableString(str);
        // The url is not checked here. The link only reacts to taps when the TextView has a
        // movement method such as LinkMovementMethod.
        handledString.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return handledString;
    }

    /**
     * 图文混合显示
     */
    public static SpannableString image(String str, int start, int end, Drawable drawable) {
        if (TextUtils.isEmpty(str) || start < 0 || end > str.length() || start >= end) {
            return null;
        }
        SpannableString imageString = new SpannableString(str);
        // ImageSpan draws the drawable in place of the characters from start to end using the
        // drawable's bounds. A drawable with no bounds set therefore draws at zero size.
        ImageSpan imageSpan = new ImageSpan(drawable);
        imageString.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return imageString;
    }

    /**
     * 将表情图片显示在文本中的某一位置
     */
    public static void insertImageResource(Context context, TextView textView, int drawableID, int startPos, int length) {
        //先获取TextView原本的文本
        String text = textView.getText().toString();
        //创建SpannableString，内容是原TextView的文本
        SpannableString spannableString = new SpannableString(text);
        //设置图片
        ImageSpan imageSpan = new ImageSpan(textView.getContext(),
                NBSBitmapFactoryInstrumentation.decodeResource(DensityUtils2.getResources(), drawableID));
        //用imageSpan替换SpannableString从startPos到length位置的内容
        spannableString.setSpan(imageSpan, startPos, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置
        textView.setText(spannableString);
    }

}
