/*
 * Turns comment text that carries inline tags into TextView content with clickable spans, and
 * collapses it to a fixed number of lines behind a clickable expand label. getShowText and
 * getLinkShowText replace the "[_Attention:name,id]" and "[_Link:text,url]" tags with padded
 * display text and record each replacement. The render methods then locate those display strings
 * in the text and attach NoLineClickSpan spans to them. openFun2 measures the text after layout
 * and caches the truncated string and the label range in CommonCommentBean, so later binds of the
 * same bean can skip measuring. Tapping the label shows the full text through setNormalText.
 */
package com.ralvadex.libcommon.commentsystem.mostlinelimit;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.emoji.attention.AttentionShowBean;
import com.ralvadex.libcommon.commentsystem.been.CommonCommentBean;
import com.ralvadex.libcommon.commentsystem.been.LinkBean;
import com.ralvadex.libcommon.commentsystem.been.NewAttentionShowBean;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextMostLineUtil {

    /**
     * Both patterns match lazily, so each match stops at the first closing bracket after its
     * comma.
     */
    public static final String DEFAULT_MENTION_PATTERN = "\\[_Attention:.*?,.*?]";
    public static final String DEFAULT_MENTION_PATTERN_1 = "\\[_Link:.*?,.*?]";

    public static boolean isOverFlowed(TextView textView,
                                       CharSequence srcText,
                                       int maxLine,
                                       @Nullable Drawable endDrawable,
                                       @NonNull String endCharSequence,
                                       TextUtils.TruncateAt at) {
        // Compares the ellipsized length with the source length to decide whether the text runs
        // past the available width.
        return getEllipsize(srcText, textView, maxLine, endDrawable, endCharSequence, at).length() < srcText.length();
    }

    /**
     * Ellipsizes against a single width that covers all maxLine lines at once, from
     * getAvailableTextWidth, using the TextView's own paint.
     */
    @NonNull
    public static CharSequence getEllipsize(CharSequence srcText,
                                            TextView textView,
                                            int maxLine,
                                            @Nullable Drawable endDrawable,
                                            @NonNull String endCharSequence,
                                            TextUtils.TruncateAt at) {
        return TextUtils.ellipsize(srcText
                , textView.getPaint()
                , getAvailableTextWidth(textView, maxLine, endDrawable, endCharSequence)
                , at
                , true
                , null);
    }

    /**
     * 获取可用的文字宽度
     */
    public static float getAvailableTextWidth(TextView textView, int maxLine, @Nullable Drawable endDrawable, @NonNull String endCharSequence) {
        @SuppressWarnings("NewApi")
        int totalPaddingLeft = textView.getPaddingLeft()
                , totalPaddingRight = textView.getPaddingRight();
        float textSize = textView.getTextSize();
        // Treats each label character, plus two extra cells, as one text size wide. For example,
        // width 1000, paddings 20 and 20, 3 lines, text size 40 and a two-character label give
        // 960*3 - 4*40 = 2720 px, less the drawable width if there is one.
        return (textView.getWidth() - totalPaddingLeft - totalPaddingRight) * maxLine
                - (1 + endCharSequence.length() + 1) * textSize
                - (endDrawable == null ? 0 : endDrawable.getIntrinsicWidth());
    }

    /**
     * 超出行数时截断文字并在末尾加上可点击展开的endCharSequence
     */
    public static void openFun(boolean isExpand, final int maxLine, final CharSequence srcText, final TextView textView
            , final AttentionShowBean attentionShowBean, final Drawable endDrawable, final String endCharSequence, final TextUtils.TruncateAt at) {
        // Collapsed, overflowing text becomes the ellipsized text, a space and the label. The
        // label's span calls openFun again with isExpand true, which takes the else branch and
        // shows the full text with every mention span.
        if (!isExpand && isOverFlowed(textView, srcText, maxLine, endDrawable, endCharSequence, at)) {
            //获得省略符前的内容
            final CharSequence dst = getEllipsize(srcText, textView , maxLine, endDrawable, endCharSequence, at)
                    + " " //留点空格做距离
                    + endCharSequence;
            final SpannableStringBuilder str = new SpannableStringBuilder(dst);

            Log.e("tsg", dst.length() + " -");
            for (AttentionShowBean.PointAndId pointAndId : attentionShowBean.pointAndIds) {
                int start = pointAndId.start;
                int end = pointAndId.end;
                // Keeps a mention span only if it starts at 0 or later and ends before the label
                // begins, so no mention overlaps the label.
                if (start >= 0 && end < dst.length() - endCharSequence.length())
                    str.setSpan(new NoLineClickSpan("1",pointAndId.uId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            str.setSpan(new NoLineClickSpan("0") {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    openFun(true, maxLine, srcText, textView, attentionShowBean, endDrawable, endCharSequence, at);
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, dst.length() - endCharSequence.length(), dst.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置ClickableSpan后，TextView的点击事件会被覆盖。这里需要将点击事件向TextView传递。
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setText(str);
        } else {
            SpannableString str = new SpannableString(srcText);
            for (AttentionShowBean.PointAndId pointAndId : attentionShowBean.pointAndIds) {
                int start = pointAndId.start;
                int end = pointAndId.end;
                // No bounds check here, so every stored start and end must lie within srcText, or
                // setSpan throws.
                str.setSpan(new NoLineClickSpan("1", pointAndId.uId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setText(str);
        }
    }

    /**
     * 超出maxLine行时截断文字并在末尾加上可点击展开的endCharSequence,结果缓存在commonCommentBean中
     */
    public static void openFun2(final int maxLine ,final String attr ,final TextView textView, final NewAttentionShowBean attentionShowBean
            , final String endCharSequence, final CommonCommentBean commonCommentBean){
        // Link tags are parsed from attr here, while mention positions come from the caller's
        // bean. The mention contents are searched in the same display text, so both must come from
        // the same source.
        final LinkBean out = getLinkShowText(attr);
        final String srcText = out.showText;
        String show = commonCommentBean.getShowText();
        // With no cached text, the plain text is shown first so the posted runnable below can
        // measure its real layout. With a cached text, spans are rebuilt on it at the cached label
        // range and the method returns without measuring.
        if (TextUtils.isEmpty(show)){
            textView.setText(srcText);
        }else {
            SpannableStringBuilder str = new SpannableStringBuilder(show);
            int indexs = 0;
            for (NewAttentionShowBean.PointAndId pointAndId : attentionShowBean.pointAndIds) {
                // Searching from the previous match keeps a repeated name mapped to its later
                // occurrences in order. Resetting to end-1 lets the next match start on the last
                // character of this one.
                int found = show.indexOf(pointAndId.content,indexs);
                int end = found +pointAndId.content.length();
                if (found>=0 && end<=commonCommentBean.getClickEndPos() - endCharSequence.length()){
                    str.setSpan(new NoLineClickSpan("1",pointAndId.uId), found, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    indexs = end -1;
                }
            }

            int index = 0;
            for (LinkBean.PointAndId pointAndId : out.pointAndIds) {
                int found = show.indexOf(pointAndId.content,index);
                int end = found + pointAndId.content.length();
                // Link spans must end strictly before the label start, while mention spans above
                // may end exactly at it.
                if (found>=0 && end<commonCommentBean.getClickEndPos() - endCharSequence.length()){
                    str.setSpan(new NoLineClickSpan("2",pointAndId.url), found, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index = end -1;
                }
            }


            str.setSpan(new NoLineClickSpan("0") {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    setNormalText(srcText,textView,attentionShowBean,out);
                    // Expanding renders the full text and marks the bean expanded, but leaves the
                    // cached truncated text in place.
                    commonCommentBean.setExpend(true);
                    EventorUtils.pointClickCtitle("zhankai");
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, commonCommentBean.getClickStartPos(), commonCommentBean.getClickEndPos(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //设置ClickableSpan后，TextView的点击事件会被覆盖。这里需要将点击事件向TextView传递。
            textView.setFocusable(false);
            textView.setClickable(false);
            textView.setText(str);
            return;
        }

        // Posted so the work runs after the TextView has laid out the plain text. Before that, the
        // line count and the layout do not yet reflect this text.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = textView.getLineCount();
                if(lineCount<=maxLine){
                    setNormalText(srcText,textView,attentionShowBean,out);
                }else {
                    Layout layout = textView.getLayout();
                    if(null == layout){
                        setNormalText(srcText,textView,attentionShowBean,out);
                        return;
                    }
                    // The character offset just after the last allowed line, the point where the
                    // "..." and the label must fit.
                    int end = layout.getLineEnd(maxLine - 1);
                    if(end<1){
                        setNormalText(srcText,textView,attentionShowBean,out);
                        return;
                    }
                    String lastStr =  "..." + endCharSequence;
                    TextPaint paint = textView.getPaint();
                    float lastWidth = paint.measureText(lastStr);
                    // 从行尾往前去掉字符,直到腾出放得下lastStr的宽度
                    int removeCount = 1;
                    // Grows the removed tail one character at a time until it is wider than "..."
                    // plus the label. For example, with 20 px characters and a 60 px lastStr: 1
                    // character is 20, 2 are 40, 3 are 60 (not wider), 4 are 80, so the loop
                    // breaks with removeCount 4. The loop also stops if it would pass the start of
                    // the text.
                    while(end - removeCount >= 0 && end <= srcText.length()){
                        if (paint.measureText(srcText.substring(end - removeCount, end)) > lastWidth) break;
                        removeCount++;
                    }


                    int offset =  end-removeCount;
                    // An offset below 1 or past the text leaves nothing sensible to truncate, so
                    // the full text is shown instead.
                    if(!(offset>=1 && offset<=srcText.length()) ){
                        setNormalText(srcText,textView,attentionShowBean,out);
                        return;
                    }

                    String srcDstDeal = srcText.substring(0,offset);
                    // The label occupies the last endCharSequence.length() characters of srcDst,
                    // which is where its span is placed below.
                    String srcDst =  srcDstDeal + lastStr;

                    SpannableStringBuilder builder = new SpannableStringBuilder(srcDst);
                    int indexNew = 0;
                    for (NewAttentionShowBean.PointAndId pointAndId : attentionShowBean.pointAndIds) {
                        int found = srcDst.indexOf(pointAndId.content,indexNew);
                        int newEnd = found +pointAndId.content.length();
                        if (found>=0 && newEnd<=srcDst.length() - endCharSequence.length()){
                            builder.setSpan(new NoLineClickSpan("1",pointAndId.uId), found, newEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            indexNew = newEnd -1;
                        }
                    }

                    int indexNew2 = 0;
                    for (LinkBean.PointAndId pointAndId : out.pointAndIds) {
                        int found = srcDst.indexOf(pointAndId.content,indexNew2);
                        int newEnd2 = found +pointAndId.content.length();
                        if (found>=0 && newEnd2<=srcDst.length() - endCharSequence.length()){
                            builder.setSpan(new NoLineClickSpan("2",pointAndId.url), found, newEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            indexNew2 = newEnd2 -1;
                        }
                    }


                    builder.setSpan(new NoLineClickSpan("0") {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            setNormalText(srcText,textView,attentionShowBean,out);
                            commonCommentBean.setExpend(true);
                            EventorUtils.pointClickCtitle("zhankai");
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }, srcDst.length() - endCharSequence.length(), srcDst.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //设置ClickableSpan后，TextView的点击事件会被覆盖。这里需要将点击事件向TextView传递。
                    textView.setFocusable(false);
                    textView.setClickable(false);

                    textView.setText(builder);
                    // Caching the shown text and the label range lets the early branch at the top
                    // rebuild this exact result on the next bind without measuring again.
                    commonCommentBean.setShowText(srcDst);

                    commonCommentBean.setClickStartPos(srcDst.length() - endCharSequence.length());
                    commonCommentBean.setClickEndPos(srcDst.length());
                }
            }
        });

    }

    /**
     * Shows the full text with mention and link spans, using the same ordered indexOf search as
     * the truncated paths, but bounded only by the text length.
     */
    public static void setNormalText(String src ,TextView textView,NewAttentionShowBean attentionShowBean,LinkBean linkBean){
        SpannableString style = new SpannableString(src);
        int indexNew = 0;
        for (NewAttentionShowBean.PointAndId pointAndId : attentionShowBean.pointAndIds) {
            int found = src.indexOf(pointAndId.content,indexNew);
            int newEnd = found +pointAndId.content.length();
            if (found>=0 && newEnd<=src.length()){
                style.setSpan(new NoLineClickSpan("1",pointAndId.uId), found, newEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                indexNew = newEnd -1;
            }
        }

        int indexNew2 = 0;
        for (LinkBean.PointAndId pointAndId : linkBean.pointAndIds) {
            int found = src.indexOf(pointAndId.content,indexNew2);
            int newEnd2 = found +pointAndId.content.length();
            if (found>=0 && newEnd2<=src.length()){
                style.setSpan(new NoLineClickSpan("2",pointAndId.url), found, newEnd2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                indexNew2 = newEnd2 -1;
            }
        }
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setText(style);
    }

    /**
     * The matcher scans the original string while text is rewritten. Each pass takes the tag's
     * index in the current text and then replaceFirst swaps the first remaining tag, so tags are
     * consumed left to right. For example, "see [_Link:doc,u]" becomes "see  doc ", with content "
     * doc ", start 4 and end 7.
     */
    public static LinkBean getLinkShowText(String text){
        List<LinkBean.PointAndId> pointAndIds = new ArrayList<>();
        LinkBean linkBean = new LinkBean();
        Pattern pattern = Pattern.compile(DEFAULT_MENTION_PATTERN_1);
        Matcher matcher = pattern.matcher(text);
        int index = 0;
        while (matcher.find()) {
            // 1). 获得[_Link:]标签开始的位置
            String group = matcher.group();
            index = text.indexOf(group);
            if (index == -1)
                continue;
            // Removes every "]" in the tag and splits on every comma. A name with a comma shifts
            // the fields, and an empty part after the comma leaves split[1] missing, which throws.
            String info = group.replace("[_Link:", "").replace("]", "");
            Log.e("TTT", group);
            String[] split = info.split(",");
            // 2).LinkBean
            LinkBean.PointAndId pointAndId = new LinkBean.PointAndId();
            pointAndId.url = split[1];
            pointAndId.start = index;
            pointAndId.end = index + split[0].length();
            // 3). 替换标签
            text = text.replaceFirst(DEFAULT_MENTION_PATTERN_1,  Matcher.quoteReplacement(pointAndId.content = " " + split[0] +" "));
            pointAndIds.add(pointAndId);
        }
        linkBean.pointAndIds = pointAndIds;
        linkBean.showText = text;
        return linkBean;
    }


    public static NewAttentionShowBean getShowText(String text){
        List<NewAttentionShowBean.PointAndId> pointAndIds = new ArrayList<>();
        NewAttentionShowBean attentionBean = new NewAttentionShowBean();
        Pattern pattern = Pattern.compile(DEFAULT_MENTION_PATTERN);
        Matcher matcher = pattern.matcher(text);
        int index = 0;
        while (matcher.find()) {
            // 1). 获得[_Attention:]标签开始的位置
            String group = matcher.group();

            index = text.indexOf(group);
            if (index == -1)
                continue;
            String info = group.replace("[_Attention:", "").replace("]", "");
            Log.e("TTT", group);
            String[] split = info.split(",");
            // 2).NewAttentionShowBean
            NewAttentionShowBean.PointAndId pointAndId = new NewAttentionShowBean.PointAndId();
            pointAndId.uId = split[1];
            pointAndId.start = index;
            pointAndId.end = index + ("@" + split[0]).length();
            // 3). 替换标签
            text = text.replaceFirst(DEFAULT_MENTION_PATTERN,  Matcher.quoteReplacement(pointAndId.content = " @" + split[0] +" "));
            pointAndIds.add(pointAndId);
        }
        attentionBean.pointAndIds = pointAndIds;
        attentionBean.showText = text;
        return attentionBean;
    }
}
