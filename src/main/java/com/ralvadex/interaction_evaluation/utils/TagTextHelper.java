package com.ralvadex.interaction_evaluation.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.TopicInfoListBean;

import java.util.List;

/**
 * Writes a review's tagged text into the list rows: each tag name in blue ("#name# " or
 * "name："), then its text. A review with a video gets a "[视频]" mark in front. Texts longer than
 * maxLength are cut with "...".
 */
public class TagTextHelper {
    private static final int TAG_COLOR = Color.parseColor("#3377FF");

    public static void bindCTagContent(Context context, TextView textView, String cTag, String content, boolean hasVideo) {
        SpannableStringBuilder builder = start(hasVideo);
        appendTag(builder, "#" + cTag + "# ");
        builder.append(content == null ? "" : content);
        show(textView, builder);
    }

    public static void bindTagContent(Context context, TextView textView, String tag, String content, boolean hasVideo) {
        SpannableStringBuilder builder = start(hasVideo);
        appendTag(builder, "#" + tag + "# ");
        builder.append(content == null ? "" : content);
        show(textView, builder);
    }

    /**
     * One tag a line, in up to three views; views without a tag are hidden.
     */
    public static void bindTagLines(Context context, TextView line1, TextView line2, TextView line3,
                                    List<TopicInfoListBean> tags, boolean hasVideo, int maxLength) {
        TextView[] lines = {line1, line2, line3};
        for (int i = 0; i < lines.length; i++) {
            if (lines[i] == null) {
                continue;
            }
            if (tags == null || i >= tags.size()) {
                lines[i].setVisibility(View.GONE);
                continue;
            }
            SpannableStringBuilder builder = start(hasVideo && i == 0);
            appendTagText(builder, tags.get(i), maxLength);
            show(lines[i], builder);
        }
    }

    /**
     * All tags in one view, then the review's content.
     */
    public static void bindTagListContent(Context context, TextView textView, List<TopicInfoListBean> tags,
                                          String content, boolean hasVideo, int maxLength) {
        SpannableStringBuilder builder = start(hasVideo);
        if (tags != null) {
            for (TopicInfoListBean tag : tags) {
                appendTagText(builder, tag, maxLength);
                builder.append(' ');
            }
        }
        if (!TextUtils.isEmpty(content)) {
            builder.append(cut(content, maxLength));
        }
        show(textView, builder);
    }

    /** As bindTagLines, for a review still under audit (type 0) or refused (type 2). */
    public static void bindTagLinesWithType(Context context, TextView line1, TextView line2, TextView line3,
                                            List<TopicInfoListBean> tags, boolean hasVideo, int maxLength, int type) {
        bindTagLines(context, line1, line2, line3, tags, hasVideo && type == 1, maxLength);
    }

    /** As bindTagListContent, for a review still under audit (type 0) or refused (type 2). */
    public static void bindTagListContentWithType(Context context, TextView textView, List<TopicInfoListBean> tags,
                                                  String content, boolean hasVideo, int maxLength, int type) {
        bindTagListContent(context, textView, tags, content, hasVideo && type == 1, maxLength);
    }

    private static SpannableStringBuilder start(boolean hasVideo) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (hasVideo) {
            builder.append("[视频] ");
        }
        return builder;
    }

    private static void appendTagText(SpannableStringBuilder builder, TopicInfoListBean tag, int maxLength) {
        if (!TextUtils.isEmpty(tag.name)) {
            appendTag(builder, tag.name + "：");
        }
        builder.append(cut(tag.mContent, maxLength));
    }

    private static void appendTag(SpannableStringBuilder builder, String tag) {
        int start = builder.length();
        builder.append(tag);
        builder.setSpan(new ForegroundColorSpan(TAG_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static String cut(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    private static void show(TextView textView, CharSequence text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }
}
