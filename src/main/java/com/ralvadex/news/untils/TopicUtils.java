/*
 * Turns text holding tokens of the form [_LinkTopic:id,name,type] into display text where each
 * token becomes its id wrapped in # marks, recording where each replacement sits, and can bind
 * that text to a MarkReadTextView with clickable topic spans. parseTopicText only parses.
 * bindTopicText parses the same way, installs the shared TopicLinkMovementMethod, then
 * applyTopicSpans builds the spanned text, optionally behind a badge prefix, shifting the recorded
 * offsets past it. TopicLinkMovementMethod turns taps on a span into TopicClickableSpan.onClick
 * and passes other quick taps to the parent view.
 */
package com.ralvadex.news.untils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.ralvadex.news.R;
import com.ralvadex.news.activity.TopicListNewActivity;
import com.ralvadex.news.widget.RoundBackgroundSpan;
import com.ralvadex.news.widget.view.MarkReadTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicUtils {
   
    /**
     * Parses content exactly like parseTopicText, then makes the view non-focusable and
     * non-clickable so touches go through the movement method, and renders the spans; offsets in
     * the returned bean are relative to showText, not to the view text, which may carry a badge
     * prefix.
     */
    public static AttentionShowBean bindTopicText(Context context, final MarkReadTextView textView, String content, int topicId,
                                                  String topicName, int contentType) {
        final List<AttentionShowBean.TopicLinkInfo> pointAndIds = new ArrayList<>();
        AttentionShowBean attentionShowBean = new AttentionShowBean();
        Pattern pattern = Pattern.compile(LINK_PATTERN);
        // The matcher keeps scanning the original string even after content is reassigned below,
        // so each match is looked up again in the rewritten text with indexOf, and the first
        // remaining occurrence is the one replaced.
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String point = matcher.group();
            int start = content.indexOf(point);
            if (start != -1) {
                String tail = point.replace(LINK_PREFIX, "");
                tail = tail.replace("]", "");
                // split drops trailing empty strings and every extra comma adds a part, so a token
                // like [_LinkTopic:1,a,] or one with a comma in a field fails the length check and
                // stays in the text unchanged.
                String[] info = tail.split(",");
                if (info.length == 3) {
                    AttentionShowBean.TopicLinkInfo linkInfo = new AttentionShowBean.TopicLinkInfo();
                    linkInfo.topicId = info[0];
                    linkInfo.topicName = info[1];
                    linkInfo.topicType = info[2];
                    linkInfo.start = start;
                    // Offsets cover the replacement, not the token: for "Hi [_LinkTopic:12,News,9]
                    // there" start is 3 and "#12#" has length 4, so end is 7 and the text becomes
                    // "Hi #12# there".
                    linkInfo.end = start + (TOPIC_MARK + info[0] + TOPIC_MARK).length();
                    // Replaces this token where it was found, so a skipped token before it stays.
                    content = content.substring(0, start) + TOPIC_MARK + info[0] + TOPIC_MARK + content.substring(start + point.length());
                    pointAndIds.add(linkInfo);
                }
            }
        }
        attentionShowBean.pointAndIds = pointAndIds;
        attentionShowBean.showText = content;
        // This movement method instance is shared, so its last touch-down time is shared by every
        // view bound here.
        textView.setMovementMethod(TopicLinkMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        applyTopicSpans(context, content, textView, attentionShowBean, topicName, contentType);
        return attentionShowBean;
    }

    /**
     * Same parsing as bindTopicText without touching any view; returns showText with each
     * well-formed token replaced by #id# plus the offsets of those replacements, or the input
     * unchanged with an empty list when nothing matches.
     */
    public static AttentionShowBean parseTopicText(String content) {
        final List<AttentionShowBean.TopicLinkInfo> pointAndIds = new ArrayList<>();
        AttentionShowBean attentionShowBean = new AttentionShowBean();
        Pattern pattern = Pattern.compile(LINK_PATTERN);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String point = matcher.group();
            int start = content.indexOf(point);
            if (start != -1) {
                String tail = point.replace(LINK_PREFIX, "");
                tail = tail.replace("]", "");
                String[] info = tail.split(",");
                if (info.length == 3) {
                    AttentionShowBean.TopicLinkInfo linkInfo = new AttentionShowBean.TopicLinkInfo();
                    linkInfo.topicId = info[0];
                    linkInfo.topicName = info[1];
                    linkInfo.topicType = info[2];
                    linkInfo.start = start;
                    linkInfo.end = start + (TOPIC_MARK + info[0] + TOPIC_MARK).length();
                    content = content.substring(0, start) + TOPIC_MARK + info[0] + TOPIC_MARK + content.substring(start + point.length());
                    pointAndIds.add(linkInfo);
                }
            }
        }
        attentionShowBean.pointAndIds = pointAndIds;
        attentionShowBean.showText = content;
        return attentionShowBean;
    }

    /**
     * Parses a decimal int and returns 0 for null, non-numeric or out-of-range input, e.g. "9"
     * gives 9 while "x" and "99999999999" give 0.
     */
    public static int toIntOrZero(String v) {
        try {
            return Integer.valueOf(v);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * contentType 62 prefixes a badge and a space, every recorded link gets a clickable span
     * coloured by its type, and contentType 56 sets the text directly while all other types go
     * through setReadText with topicName.
     */
    private static void applyTopicSpans(Context context, String content, MarkReadTextView textView, AttentionShowBean attentionShowBean, String topicName, int contentType) {
        SpannableStringBuilder spanBuilder;
        if (contentType == 62) {
            String text = com.ralvadex.libcommon.tools.ResourceUtils.getString(R.string.news_dynamic);
            spanBuilder = new SpannableStringBuilder(text);

            // 设置背景色和字体颜色
            RoundBackgroundSpan span = new RoundBackgroundSpan(context, 12, com.ralvadex.libcommon.tools.ResourceUtils.getColor(R.color.news_comm_color_FFFFFF), com.ralvadex.libcommon.tools.ResourceUtils.getColor(R.color.news_color_3377FF),com.ralvadex.libcommon.tools.ResourceUtils.dp2px(4.0f), 20, 4, text);

            // The builder holds only the badge text at this point, so the span covers offsets 0 to
            // its full length.
            spanBuilder.setSpan(span, spanBuilder.length() - text.length(), spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.append(" ");
        } else {
            spanBuilder = new SpannableStringBuilder();
        }

        // Link offsets were measured in showText, so each is shifted by the prefix length; with a
        // two-character badge spanLen is 3 and a link at 3..7 is spanned at 6..10.
        int spanLen = spanBuilder.length();
        spanBuilder.append(content);
        for (final AttentionShowBean.TopicLinkInfo topicAndId : attentionShowBean.pointAndIds) {
            // Action 1 makes a tap open the topic list; a non-numeric type becomes colour type 0,
            // the default colour.
            spanBuilder.setSpan(new TopicClickableSpan(topicAndId.topicId, topicAndId.topicName, toIntOrZero(topicAndId.topicType), 1), spanLen + topicAndId.start, spanLen + topicAndId.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setFocusable(false);
        textView.setClickable(false);
        if (contentType == 56) {
            textView.setText(spanBuilder);
        } else {
            textView.setReadText(spanBuilder, topicName, contentType);
        }
    }

    /**
     * Movement method that fires a clickable span only when a DOWN and an UP on a span come within
     * CLICK_TIMEOUT_MS, highlights the span while pressed, and forwards quick taps outside any
     * span to the parent ViewGroup's performClick. One lazily created instance is shared, together
     * with its mLastDownTime.
     */
    public static class TopicLinkMovementMethod extends BaseMovementMethod {
        private static final long CLICK_TIMEOUT_MS = 500;
        private static TopicLinkMovementMethod sInstance;

        /**
         * Time of the most recent DOWN seen by any view using this instance; an UP counts as a tap
         * only within 500 ms of it.
         */
        private long mLastDownTime;

        public static TopicLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new TopicLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // The base result is kept so a tap outside a span reaches the parent only when the
            // base handling did not consume it.
            boolean result = super.onTouchEvent(widget, buffer, event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point from view to layout coordinates: padding is removed,
                // then scroll is added so scrolled content maps to the right line.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Spans covering the character nearest the touch; when several overlap only the
                // first is used.
                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                if (links.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Example: DOWN at 1000 ms and UP at 1300 ms fires onClick; an UP at 1600
                        // ms fires nothing but is still consumed.
                        if (System.currentTimeMillis() - mLastDownTime < CLICK_TIMEOUT_MS) {
                            links[0].onClick(widget);
                        }
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // Selecting the span's range highlights it while pressed; the highlight is
                        // cleared by the next touch that misses a span.
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0]));
                        mLastDownTime = System.currentTimeMillis();
                    }
                    // Both DOWN and UP on a span return true here, skipping the second base call
                    // and the parent forwarding.
                    return true;
                } else {
                    // 点击不在话题上时，把点击交给父布局
                    if (System.currentTimeMillis() - mLastDownTime < CLICK_TIMEOUT_MS && !result && event.getAction() == MotionEvent.ACTION_UP) {
                        ViewParent viewParent = widget.getParent();
                        if (viewParent instanceof ViewGroup) {
                            return ((ViewGroup) viewParent).performClick();
                        }
                    }

                    // Recording DOWN here too lets a quick tap on plain text reach the parent on
                    // the following UP.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mLastDownTime = System.currentTimeMillis();
                    }

                    // Clears any highlight left by an earlier DOWN on a span.
                    Selection.removeSelection(buffer);
                }
            }
            // Reached for MOVE, CANCEL and other actions, and for taps that missed a span and were
            // not forwarded; the base handler runs a second time.
            return super.onTouchEvent(widget, buffer, event);
        }

        /**
         * Runs when the movement method is attached to a view and only clears the selection, so no
         * span starts out highlighted.
         */
        @Override
        public void initialize(TextView widget, Spannable text) {
            Selection.removeSelection(text);
        }
    }

    /**
     * Span that draws topic text without underline in one of two colours and, when built with
     * action 1, opens TopicListNewActivity with the topic name on click; the shorter constructors
     * leave colorType and clickAction at 0, so those spans only colour text.
     */
    public static class TopicClickableSpan extends ClickableSpan {
        private String topicId;
        private String topicName;
        private int colorType;
        private int clickAction;

        public TopicClickableSpan(String topicId) {
            this.topicId = topicId;
        }

        public TopicClickableSpan(String topicId, String topicName) {
            this.topicId = topicId;
            this.topicName = topicName;
        }

        public TopicClickableSpan(String topicId, String topicName, int colorType) {
            this.topicId = topicId;
            this.topicName = topicName;
            this.colorType = colorType;
        }

        public TopicClickableSpan(String topicId, String topicName, int colorType, int action) {
            this.topicId = topicId;
            this.topicName = topicName;
            this.colorType = colorType;
            this.clickAction = action;
        }

        /**
         * colorType 9 selects #FF4B3B and every other value #3377FF; underline is off in both
         * cases.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor(colorType == 9 ? "#FF4B3B" : "#3377FF"));
            ds.setUnderlineText(false);
        }

        /**
         * Does nothing unless clickAction is 1; it is topicName, not topicId, that is passed on.
         */
        @Override
        public void onClick(@NonNull View widget) {
            if (clickAction == 1 && widget.getContext() != null) {
                TopicListNewActivity.start(widget.getContext(), topicName);
            }
        }
    }

    /**
     * Each parsed token is shown as its id between two of these marks.
     */
    private static final String TOPIC_MARK = "#";
    private static final String LINK_PREFIX = "[_LinkTopic:";
    /**
     * Lazy groups stop at the first two commas and the closing bracket that follow, matching e.g.
     * [_LinkTopic:12,News,9]; fields holding commas yield more than three parts after splitting.
     */
    private static final String LINK_PATTERN = "\\[_LinkTopic:.*?,.*?,.*?]";

    @Keep
    public static class AttentionShowBean {
        /**
         * One entry per replaced token, in the order the tokens were found.
         */
        public List<TopicLinkInfo> pointAndIds;
        /**
         * Text after replacement; the offsets in pointAndIds index into it.
         */
        public String showText;

        public static class TopicLinkInfo {
            public String topicId;
            public String topicName;
            public String topicType;
            /**
             * Start is inclusive and end exclusive, both in showText, covering the #id#
             * replacement.
             */
            public int start;
            public int end;
        }
    }
}
