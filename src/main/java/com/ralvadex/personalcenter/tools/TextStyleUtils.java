package com.ralvadex.personalcenter.tools;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.personalcenter.model.TextStyle;

import java.util.List;

/**
 * Shows a feedback text with its styled ranges: each range takes its colour, and a range with a
 * url opens it (through the app's router) when tapped. Ranges outside the text are skipped.
 */
public class TextStyleUtils {

    public static void applyStyle(TextView textView, String content, List<TextStyle> styles) {
        if (content == null) {
            content = "";
        }
        SpannableString text = new SpannableString(content);
        if (styles != null) {
            for (TextStyle style : styles) {
                if (style == null || style.getStart() < 0 || style.getEnd() > content.length()
                        || style.getStart() >= style.getEnd()) {
                    continue;
                }
                Integer color = parseColor(style.getColor());
                if (color != null) {
                    text.setSpan(new ForegroundColorSpan(color), style.getStart(), style.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(style.getUrl())) {
                    text.setSpan(new LinkSpan(style.getUrl(), color), style.getStart(), style.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(text);
    }

    private static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static class LinkSpan extends ClickableSpan {
        private final String url;
        private final Integer color;

        LinkSpan(String url, Integer color) {
            this.url = url;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            Router2.build(url).go(widget.getContext());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (color != null) {
                ds.setColor(color);
            }
            ds.setUnderlineText(false);
        }
    }
}
