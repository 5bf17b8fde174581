/*
 * Builds a run of inline tag icons to place before a topic title. buildTopicIcons and
 * buildVideoIcon use appendIconSpan, which wraps each drawable in VerticalImageSpan.
 * buildPostIcons uses appendImageSpan with a plain ImageSpan and a partly different set of icons.
 * Each icon is a two-character "- " piece whose dash is drawn as the image, and icons are appended
 * in a fixed order, so the builder grows by two characters per flag set and stays empty when none
 * is set.
 */
package com.ralvadex.interaction.forum.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.ralvadex.interaction.forum.R;

/**
 * 标签
 */
public class TopicTagSpans {

    /**
     * 拼接帖子标签图标（垂直居中的图片）
     */
    public static SpannableStringBuilder buildTopicIcons(Context context, boolean isEssence, boolean isHome, boolean isDaily, boolean isFullSite, boolean isTop, int topicType, boolean isHot, boolean is999, boolean isVideo) {
        // The order of the checks is the display order: video, home, daily or essence, question or
        // activity type, site-wide or section pin, hot, then the 999 icon.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (isVideo) {
            //视频
            appendIconSpan(context, stringBuilder, R.drawable.interaction_forum_ico_video);
        }
        if (isHome) {
            //推荐到首页
            appendIconSpan(context, stringBuilder, R.drawable.interaction_forum_ico_home);
        }

        // Daily wins over essence: when both flags are true, only the daily icon appears.
        if (isDaily) {
            //推荐到本地
            appendIconSpan(context, stringBuilder, R.drawable.interaction_forum_ico_daily);
        } else if (isEssence) {
            //精华
            appendIconSpan(context, stringBuilder, R.drawable.interaction_forum_ico_jing);
        }

        // Only topicType 2 and 3 have icons; any other value adds nothing.
        if (topicType == 2) {
            //问答
            appendIconSpan(context, stringBuilder, R.drawable.interaction_forum_ico_qa);
        } else if (topicType == 3) {
            //活动
            appendIconSpan(context, stringBuilder, R.drawable.interaction_forum_ico_activity);
        }

        // The site-wide pin hides the section pin icon, so at most one of the two is shown.
        if (isFullSite) {
            //全站置顶
            appendIconSpan(context, stringBuilder, R.drawable.interaction_forum_ico_quanzhan);
        } else if (isTop) {
            //板块置顶
            appendIconSpan(context, stringBuilder, R.drawable.interaction_forum_ico_top);
        }

        if (isHot) {
            //爆帖
            appendIconSpan(context, stringBuilder, R.drawable.interaction_forum_ico_bao);
        }

        if (is999) {
            appendIconSpan(context, stringBuilder, R.drawable.interaction_forum_ico_999);
        }

        // Example: isHome, isEssence and topicType 2, with all other flags false, give the home,
        // essence and question icons, six characters in total.
        return stringBuilder;
    }

    /**
     * A single video icon, using the same vertical span as buildTopicIcons.
     */
    public static SpannableStringBuilder buildVideoIcon(Context context) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        appendIconSpan(context, stringBuilder, R.drawable.interaction_forum_ico_video);
        return stringBuilder;
    }

    /**
     * 拼接帖子标签图标（普通 ImageSpan）
     */
    public static SpannableStringBuilder buildPostIcons(Context context, boolean isFullSite, boolean isTop, boolean isHome, boolean isDaily, int topicType, boolean isBaotie, boolean isJinghua, boolean is999) {
        // Unlike buildTopicIcons there is no video flag, and the home, daily, essence and hot
        // icons use separate drawables.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (isHome) {
            //推荐到首页
            appendImageSpan(context, stringBuilder, R.drawable.interaction_forum_ico_home_all);
        }
        // As in buildTopicIcons, daily takes precedence over the essence icon.
        if (isDaily) {
            //推荐到本地
            appendImageSpan(context, stringBuilder, R.drawable.interaction_forum_ico_daily_all);
        } else if (isJinghua) {
            //精华
            appendImageSpan(context, stringBuilder, R.drawable.interaction_forum_ico_jinghua);
        }

        if (topicType == 2) {
            //问答
            appendImageSpan(context, stringBuilder, R.drawable.interaction_forum_ico_qa);
        } else if (topicType == 3) {
            //活动
            appendImageSpan(context, stringBuilder, R.drawable.interaction_forum_ico_activity);
        }

        if (isFullSite) {
            //全站置顶
            appendImageSpan(context, stringBuilder, R.drawable.interaction_forum_ico_quanzhan);
        } else if (isTop) {
            //板块置顶
            appendImageSpan(context, stringBuilder, R.drawable.interaction_forum_ico_top);
        }

        if (isBaotie) {
            //爆帖
            appendImageSpan(context, stringBuilder, R.drawable.interaction_forum_ico_baotie);
        }

        if (is999) {
            appendImageSpan(context, stringBuilder, R.drawable.interaction_forum_ico_999);
        }

        return stringBuilder;
    }

    private static void appendImageSpan(Context context, SpannableStringBuilder stringBuilder, int icoRes) {
        // The span covers only index 0, the dash. The space after it stays plain text and
        // separates this icon from the next.
        SpannableString spannableString = new SpannableString("- ");
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span joins the span, while
        // text after the dash stays outside it.
        spannableString.setSpan(new ImageSpan(context, icoRes), 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannableString);
    }

    public static void appendIconSpan(Context context, SpannableStringBuilder stringBuilder, int icoRes) {
        SpannableString spannableString = new SpannableString("- ");
        // Same layout as appendImageSpan, but drawn with VerticalImageSpan. This method is public,
        // so other classes can also append icons with it.
        VerticalImageSpan span = new VerticalImageSpan(context, icoRes);
        spannableString.setSpan(span, 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(spannableString);
    }
}
