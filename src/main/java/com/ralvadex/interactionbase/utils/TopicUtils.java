/*
 * Turns text carrying inline markers of the form [_LinkTopic:id,name,type] into display text where
 * each marker becomes #id#, then lays clickable, colored spans over those ranges in a TextView.
 * parseTopicText(String) does the rewriting and records each topic's offsets in an
 * AttentionShowBean. applySpans and ellipsizeTopicText read those offsets back, so they only match
 * the showText from the same parse, or a prefix of it. One shared TopicMovementMethod maps raw
 * touches to text offsets: a tap on a span runs TopicLinkSpan.onClick, and a tap elsewhere is
 * passed to the parent view.
 */
package com.ralvadex.interactionbase.utils;

import android.graphics.Color;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicUtils {

    private static final String HASH_MARK = "#";
    private static final String LINK_TOPIC_PREFIX = "[_LinkTopic:";
    /**
     * The lazy groups make each match stop at the first closing bracket after two commas, so
     * several markers in one string are matched one by one; since the dot does not match line
     * breaks, a marker cannot span lines.
     */
    private static final String LINK_TOPIC_REGEX = "\\[_LinkTopic:.*?,.*?,.*?]";

    /**
     * Parses the markers, installs the shared touch handler and sets the span-bearing showText on
     * the view; the bean is returned so callers can reuse the parsed offsets.
     */
    public static AttentionShowBean parseTopicText(TextView num, String strAttentionParse, int maxLines, final String statPage, final String statSource, String statFrom) {
        AttentionShowBean attentionShowBean = parseTopicText(strAttentionParse);
        num.setMovementMethod(TopicMovementMethod.getInstance());
        num.setFocusable(false);
        num.setClickable(false); // 将TextView的点击事件传递给父控件
        applySpans(attentionShowBean.showText, num, attentionShowBean, statPage, statSource, statFrom);
        return attentionShowBean;
    }

    public static AttentionShowBean parseTopicText(String strAttentionParse) {
        List<AttentionShowBean.TopicPoint> pointAndIds = new ArrayList<>();
        AttentionShowBean attentionShowBean = new AttentionShowBean();
        Pattern pattern = Pattern.compile(LINK_TOPIC_REGEX);
        Matcher matcher = pattern.matcher(strAttentionParse);
        while (matcher.find()) {
            final String match = matcher.group();
            // The matcher runs over the original string, but indexOf searches the rewritten one,
            // because each earlier replacement shortened the text; as earlier markers are already
            // gone, a repeated identical marker is found at its own position.
            final int start = strAttentionParse.indexOf(match);
            if (start == -1) {
                continue;
            }
            String removePrefix = match.replace(LINK_TOPIC_PREFIX, "");
            removePrefix = removePrefix.replace("]", "");
            // split splits on commas inside the name and drops trailing empty fields, so a name
            // with a comma or an empty type gives a length other than 3, and that marker stays in
            // the text with no TopicPoint.
            String[] ids = removePrefix.split(",");
            if (ids.length == 3) {
                final String topicId = ids[0];
                final String topicName = ids[1];
                final String topicType = ids[2];
                AttentionShowBean.TopicPoint topicPoint = new AttentionShowBean.TopicPoint();
                topicPoint.topicId = topicId;
                topicPoint.topicName = topicName;
                topicPoint.topicType = topicType;
                topicPoint.start = start;
                // Example: "hi [_LinkTopic:12,Cats,1] x" gives start 3 and end 3 + "#12#".length()
                // = 7, and the text becomes "hi #12# x"; end is exclusive.
                topicPoint.end = start + (HASH_MARK + ids[0] + HASH_MARK).length();
                strAttentionParse = strAttentionParse.substring(0, start) + HASH_MARK + ids[0] + HASH_MARK + strAttentionParse.substring(start + match.length());
                pointAndIds.add(topicPoint);
            }
        }
        attentionShowBean.pointAndIds = pointAndIds;
        attentionShowBean.showText = strAttentionParse;
        return attentionShowBean;
    }

    /**
     * Returns 0 when s is null, not a decimal integer, or outside int range, because
     * Integer.valueOf throws NumberFormatException in each of those cases.
     */
    public static int toInt(String s) {
        int i = 0;
        try {
            i = Integer.valueOf(s);
        } catch (Exception e) {
            return i;
        }
        return i;
    }

    /**
     * Clickable range for one topic. The shorter constructors leave clickAction at 0 and the stat
     * fields null; when clickAction is not 1, a click does nothing beyond the instrumentation
     * calls.
     */
    @NBSInstrumented
    public static class TopicLinkSpan extends ClickableSpan {

        private String topicId;
        private String topicName;
        private int topicType;
        private int clickAction;
        private String statSource;
        private String statPage;
        private String statFrom;

        public TopicLinkSpan(String topicId) {
            this.topicId = topicId;
        }

        public TopicLinkSpan(String topicId, String topicName) {
            this.topicId = topicId;
            this.topicName = topicName;
        }

        public TopicLinkSpan(String topicId, String topicName, int topicType) {
            this.topicId = topicId;
            this.topicName = topicName;
            this.topicType = topicType;
        }

        public TopicLinkSpan(String topicId, String topicName, int topicType, int clickAction) {
            this.topicId = topicId;
            this.topicName = topicName;
            this.topicType = topicType;
            this.clickAction = clickAction;
        }

        public TopicLinkSpan(String topicId, String topicName, int topicType, int clickAction, final String statSource, final String statPage, String statFrom) {
            this.topicId = topicId;
            this.topicName = topicName;
            this.topicType = topicType;
            this.clickAction = clickAction;
            this.statSource = statSource;
            this.statPage = statPage;
            this.statFrom = statFrom;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Type 9 is drawn in one fixed color and every other type in the second one, including
            // the 0 that toInt returns for unparsable types; underlining is turned off.
            ds.setColor(Color.parseColor(topicType == 9 ? "#FF4B3B" : "#3377FF"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The enter and exit calls bracket the whole handler, so any early return added here
            // must still reach onClickEventExit.
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            if (clickAction == 1) {
                if (widget.getContext() != null) {
                    // Records the tap with the stat values given at construction, then opens the
                    // topic list by topicName rather than topicId.
                    new EventTracker.EventBuilder()
                            .from(statFrom)
                            .topic(topicName)
                            .page(statPage)
                            .source(statSource)
                            .build()
                            .track();
                    ModuleRouter.openTopicListNew(widget.getContext(), 0, topicName);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }


    }

    @Keep
    public static class AttentionShowBean {
        public List<TopicPoint> pointAndIds;
        public String showText;

        public AttentionShowBean() {

        }

        public static class TopicPoint {
            public int start;
            public int end;
            public String topicId;
            public String topicName;
            /**
             * Kept as the raw marker text; it is converted with toInt only when spans are built.
             */
            public String topicType;
        }
    }


    /**
     * Fits the text into maxLines by cutting the last allowed line and appending "..." plus
     * template, then adds spans only for topics that lie before the cut. In every case where no
     * cut is possible, it sets the full text with all spans instead.
     */
    private static void ellipsizeTopicText(final int maxLines,
                                           final String strAttentionParse,
                                           final TextView num,
                                           final AttentionShowBean attentionShowBean,
                                           final String template,
                                           final String statPage,
                                           final String statSource,
                                           final String statFrom) {
        num.setText(strAttentionParse);
        // Posting defers the measurement until the view has laid out the plain text, so
        // getLineCount and getLayout describe it; a layout that is still missing is handled below.
        num.post(new Runnable() {
            @Override
            public void run() {
                if (num.getLineCount() <= maxLines) {
                    applySpans(strAttentionParse, num, attentionShowBean, statPage, statSource, statFrom);
                    return;
                }
                android.text.Layout layout = num.getLayout();
                if (layout == null) {
                    applySpans(strAttentionParse, num, attentionShowBean, statPage, statSource, statFrom);
                    return;
                }
                // Line index maxLines - 1 is the last line allowed to show; its end offset is
                // where the cut search starts.
                int lastLineEnd = layout.getLineEnd(maxLines - 1);
                if (lastLineEnd < 1) {
                    applySpans(strAttentionParse, num, attentionShowBean, statPage, statSource, statFrom);
                    return;
                }
                String ellipsisText = "..." + template;
                android.text.TextPaint paint = num.getPaint();
                float ellipsisWidth = paint.measureText(ellipsisText);
                int translateLength = 1;
                // Step back from the end of the last visible line until the cut-off text is wider than the ellipsis
                while ((lastLineEnd - translateLength >= 0) && (lastLineEnd <= strAttentionParse.length())
                        && paint.measureText(TextSanitizer.sanitize(strAttentionParse.substring(lastLineEnd - translateLength, lastLineEnd))) <= ellipsisWidth) {
                    translateLength++;
                }
                // Example: lastLineEnd 40, ellipsis width 30 px, characters 10 px wide: lengths 1
                // to 3 measure at most 30 px, so the loop stops at 4, giving cutEnd 36 and the
                // first 36 characters plus the ellipsis text.
                int cutEnd = lastLineEnd - translateLength;
                // A cut that would leave nothing, or an end past the text, falls back to the full,
                // unshortened text.
                if (cutEnd < 1 || cutEnd > strAttentionParse.length()) {
                    applySpans(strAttentionParse, num, attentionShowBean, statPage, statSource, statFrom);
                    return;
                }
                String sanitizedText = strAttentionParse.substring(0, cutEnd) + ellipsisText;
                final android.text.SpannableString spannableStr = new android.text.SpannableString(sanitizedText);
                for (AttentionShowBean.TopicPoint pointAndId : attentionShowBean.pointAndIds) {
                    int start = pointAndId.start;
                    int end = pointAndId.end;
                    // sanitizedText.length() - template.length() equals cutEnd + 3, so topics
                    // ending at or beyond that point stay plain text; points with a negative start
                    // are skipped too.
                    if (start < 0 || end >= sanitizedText.length() - template.length()) {
                        continue;
                    }
                    spannableStr.setSpan(new TopicLinkSpan(pointAndId.topicId,
                                    pointAndId.topicName,
                                    toInt(pointAndId.topicType),
                                    1,
                                    statSource,
                                    statPage,
                                    statFrom),
                            start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                num.setFocusable(false);
                num.setClickable(false); // 将TextView的点击事件传递给父控件
                num.setText(spannableStr);
            }
        });
    }

    /**
     * Each TopicPoint must lie within text, because SpannableString.setSpan throws for ranges
     * beyond its length; the showText from the same parse meets this. Every span gets clickAction
     * 1, so all of them respond to taps.
     */
    private static void applySpans(String text,
                                   TextView num,
                                   AttentionShowBean attentionShowBean,
                                   String statPage,
                                   String statSource,
                                   String statFrom) {
        android.text.SpannableString spans = new android.text.SpannableString(text);
        for (AttentionShowBean.TopicPoint pointAndId : attentionShowBean.pointAndIds) {
            int start = pointAndId.start;
            int end = pointAndId.end;
            spans.setSpan(new TopicLinkSpan(pointAndId.topicId, pointAndId.topicName,
                            toInt(pointAndId.topicType), 1, statSource, statPage, statFrom),
                    start, end,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        num.setFocusable(false);
        num.setClickable(false); // 将TextView的点击事件传递给父控件
        num.setText(spans);
    }

    /**
     * Decides from down and up events whether a tap lands on a ClickableSpan, and passes other
     * quick taps to the parent ViewGroup, because the views are set to not be clickable.
     */
    public static class TopicMovementMethod extends android.text.method.BaseMovementMethod {
        private static TopicMovementMethod sInstance;
        private static final long CLICK_DELAY_MS = 500;

        public static TopicMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new TopicMovementMethod();
            }
            return sInstance;
        }

        /**
         * One instance serves every TextView given getInstance(), so this timestamp is shared
         * between them.
         */
        private long lastDownTime;

        @Override
        public boolean onTouchEvent(TextView widget, android.text.Spannable buffer, MotionEvent event) {
            // The default handling runs first; its result later decides whether a tap without a
            // span is passed to the parent.
            boolean superResult = super.onTouchEvent(widget, buffer, event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the touch point into layout coordinates: padding is removed and
                // scrolling is added back, so the offset lookup also works on scrolled text.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                android.text.Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // Only spans covering the exact character under the finger are found; when spans
                // overlap, the first one returned wins.
                ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);

                if (spans.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // A click counts only if the up comes within 500 ms of the last recorded
                        // down: down at 1000 ms and up at 1300 ms clicks, but an up at 1600 ms
                        // does not.
                        if (System.currentTimeMillis() - lastDownTime < CLICK_DELAY_MS) {
                            spans[0].onClick(widget);
                        }
                    } else {
                        // Highlighting the span's range on down gives press feedback; the
                        // highlight is cleared by the next touch that finds no span.
                        android.text.Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                        lastDownTime = System.currentTimeMillis();
                    }
                    return true;
                } else {
                    // A quick tap that the default handling did not consume is forwarded as a
                    // click on the parent view, so the row around the text still reacts.
                    if (System.currentTimeMillis() - lastDownTime < CLICK_DELAY_MS) {
                        if (!superResult && event.getAction() == MotionEvent.ACTION_UP) {
                            ViewParent parent = widget.getParent();
                            if (parent instanceof ViewGroup) {
                                return ((ViewGroup) parent).performClick();
                            }
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lastDownTime = System.currentTimeMillis();
                    }
                    android.text.Selection.removeSelection(buffer);
                }
            }
            // Moves, cancels and spanless downs and ups that were not forwarded all end here with
            // the default handling.
            return super.onTouchEvent(widget, buffer, event);
        }

        @Override
        public void initialize(TextView tv, android.text.Spannable text) {
            // Clears any selection when the method is attached, so no span highlight from earlier
            // text stays visible.
            Selection.removeSelection(text);
        }
    }

}
