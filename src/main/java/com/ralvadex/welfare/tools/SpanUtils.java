/*
 * Builds Android text spans and applies them to TextViews by index range or by regex match. The
 * set and highlight methods read the view's current text as a plain string, wrap it in a new
 * SpannableString, attach spans over [start, end) and set it back, so spans already on the view
 * are dropped. The create factories return single spans for callers to attach themselves. Where a
 * ClickableSpan is applied, LinkMovementMethod is installed so taps reach it.
 */
package com.ralvadex.welfare.tools;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanUtils {

    /**
     * No-argument callback; the clicked view is not passed on to it.
     */
    public interface SpanClickListener{
        void onClick();
    }

    /**
     * Size is in dp because AbsoluteSizeSpan gets true for its dip flag. start and end must lie
     * within the text or setSpan throws, and a non-empty color must be a format Color.parseColor
     * accepts, else it throws IllegalArgumentException.
     */
    public static void setSizeAndColorSpan(TextView lableTv, int size, String color, int start, int end) {
        String content = lableTv.getText().toString();
        StringBuffer sb = new StringBuffer(content);
        Spannable spannable = new SpannableString(sb);
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(color)) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        lableTv.setText(spannable);
    }

    /**
     * Performs the same steps with the same result as setSizeAndColorSpan.
     */
    public static void setSizeAndColorSpanLegacy(TextView lableTv, int size, String color, int start, int end) {
        String content = lableTv.getText().toString();
        StringBuffer sb = new StringBuffer(content);
        Spannable spannable = new SpannableString(sb);
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(color)) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        lableTv.setText(spannable);
    }

    public static ForegroundColorSpan createColorSpan(int color) {
        return new ForegroundColorSpan(color);
    }

    public static ForegroundColorSpan createColorSpan(String color) {
        return new ForegroundColorSpan(Color.parseColor(color));
    }

    /**
     * The size is read as dp, not pixels.
     */
    public static AbsoluteSizeSpan createSizeSpan(int size) {
        return new AbsoluteSizeSpan(size, true);
    }

    public static ClickableSpan createClickSpan(SpanClickListener listener) {
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // With a null listener a click does nothing beyond the enter and exit calls around
                // it.
                if (null != listener) {
                    listener.onClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        return clickSpan;
    }

    public static UnderlineSpan createUnderlineSpan() {
        return new UnderlineSpan();
    }

    public static StyleSpan createStyleSpan(int style){
        return new StyleSpan(style);
    }

    /**
     * The text is trimmed first, so start and end index into the trimmed string rather than the
     * view's original text.
     */
    public static void setClickableSpan(final SpanClickListener listener, TextView tv, int start, int end) {
        //获取被点击的文字
        String content = tv.getText().toString().trim();
        StringBuffer sb = new StringBuffer(content);
        SpannableString spannableString = new SpannableString(sb);
        spannableString.setSpan(new ClickableSpan() {
            //继承ClickableSpan类, 并实现onClick()方法, 
            //当点击文字时, 该方法会响应点击事件, 做出相应的操作. 
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // Unlike createClickSpan, the listener is not null-checked here.
                listener.onClick();
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws in the paint's link color without an underline, replacing ClickableSpan's
                // default underlined style.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
        //开始响应点击事件
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     *
     * @Description 根据下标改变文字的颜色并实现点击事件
     *
     */
    public static void setClickableSpanWithColor(final SpanClickListener listener, TextView tv, int start, int end, String color) {
        //获取被点击的文字
        String content = tv.getText().toString();
        StringBuffer sb = new StringBuffer(content);
        SpannableString spannableString = new SpannableString(sb);
        // Here the text is not trimmed, so indices refer to the view's text exactly as it is.
        spannableString.setSpan(new ClickableSpan() {
            //继承ClickableSpan类, 并实现onClick()方法, 
            //当点击文字时, 该方法会响应点击事件, 做出相应的操作. 
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                listener.onClick();
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A second span colors the same range; the color string must be one Color.parseColor
        // accepts.
        spannableString.setSpan(createColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
        //开始响应点击事件
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 匹配字符串，并设置字体颜色
     *
     */
    public static void highlightRegex(TextView tv,String regex,String colorStr) {
        if (!TextUtils.isEmpty(regex) && null != tv) {
            // Matching runs on the trimmed text, and that trimmed text replaces the view's text in
            // both branches.
            String tvStr = tv.getText().toString().trim();
            // An invalid regex makes Pattern.compile throw PatternSyntaxException. An empty regex
            // or a null view leaves the view untouched.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(tvStr);
            // Only the first match is colored: regex \d+ on "a12b34" colors "12" only.
            if (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                SpannableString spanString = new SpannableString(tvStr);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(colorStr));
                spanString.setSpan(colorSpan, start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(spanString);
            }else{
                tv.setText(tvStr);
            }
        }
    }

}
