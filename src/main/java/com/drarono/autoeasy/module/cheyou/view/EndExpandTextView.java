/*
 * Renders a post's text as a list item, making topic matches found by ContentTopicDesc.findTopic
 * blue and clickable so they open a topic list, and decides whether an expand button is shown.
 * setData puts the same spanned text into the visible view and into a measuring copy, then posts a
 * runnable that reads the copy's line count once layout has run. That runnable hides the copy and
 * shows the expand button when the text takes more than three lines or contains IMAGE_TAG. Clicks
 * on the button are passed to the OnExpandClickListener set by the host; this view never expands
 * the text itself.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.drarono.analytics.event.AnalyticsLogger;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.ContentTopicDesc;
import com.drarono.autoeasy.module.cheyou.TopicListActivity;
import com.drarono.autoeasy.module.cheyou.model.EndExpandTextModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public class EndExpandTextView extends BaseItemView<EndExpandTextModel> {

    private EmojiconTextView mContent;
    private TextView mTest;
    private TextView mExpand;
    /**
     * Marker searched for in the raw content; if it is present, the expand button shows even when
     * the text fits in three lines.
     */
    private static final String IMAGE_TAG = "[\u56fe]";

    public EndExpandTextView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_discussdetail_content;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mContent = (EmojiconTextView) findViewById(R.id.content);
        mTest = (TextView) findViewById(R.id.test);
        mExpand = (TextView) findViewById(R.id.expand);
        // The item view is the click listener itself; onClick tells expand-button clicks apart by
        // comparing view identity.
        mExpand.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The Enter and Exit calls bracket the handler for the instrumentation agent; every path
        // through this method reaches the Exit call at its end.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);

        if (v == mExpand) {
            if (mExpandClickListener != null) {
                mExpandClickListener.onExpandClick();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public BaseItemView<EndExpandTextModel> newView(Context context) {
        return new EndExpandTextView(context);
    }


    @Override
    protected void setData(final EndExpandTextModel model, int position) {
        // On a null model or empty content, only the expand button is hidden; the content and
        // measuring views keep any text set earlier.
        if (model == null || StringUtils.isEmpty(model.content)) {
            mExpand.setVisibility(View.GONE);
            return;
        }


        // Without LinkMovementMethod, taps on the text would not reach TopicsBlueSpan.onClick.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString span = addHuaTiSpan(model.content, model.topicId);
        mContent.setText(span);
        mTest.setText(span);
        // Measure the hidden copy to decide whether the expand button is needed
        mTest.post(new Runnable() {
            @Override
            public void run() {
                // getLineCount only reflects the real wrapping after layout, which is why this
                // runs in a posted runnable. Example: text wrapping to 5 lines gives 5 > 3, so the
                // button shows; a 2-line text shows it only when it contains IMAGE_TAG.
                final int lineCount = mTest.getLineCount();
                mTest.setVisibility(View.GONE);
                if (lineCount > 3) {
                    mExpand.setVisibility(View.VISIBLE);
                } else {
                    mExpand.setVisibility(model.content.contains(IMAGE_TAG) ? View
                            .VISIBLE : View.GONE);
                }
            }
        });
    }

    public interface OnExpandClickListener {
        void onExpandClick();
    }

    /**
     * Null until the host calls setOnExpandClickListener; onClick checks for null before calling
     * it.
     */
    private OnExpandClickListener mExpandClickListener;

    public void setOnExpandClickListener(OnExpandClickListener l) {
        mExpandClickListener = l;
    }

    /**
     * Each range returned by findTopic gets its own span with the match's name, and all of them
     * share this item's topicId, which the analytics log records on click. An empty or null result
     * leaves the text unstyled.
     */
    private SpannableString addHuaTiSpan(CharSequence text, int topicId) {
        SpannableString builder = new SpannableString(text);
        List<ContentTopicDesc> list = ContentTopicDesc.findTopic(builder.toString());
        if (!CollectionUtils.isEmpty(list)) {
            for (int index = 0; index < list.size(); index++) {
                builder.setSpan(new TopicsBlueSpan(list.get(index).name, topicId), list.get(index).start, list.get(index).end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    @Keep
    @NBSInstrumented
    private static final class TopicsBlueSpan extends ClickableSpan implements Serializable {
        private String content;
        private int topicId;

        public TopicsBlueSpan(String content, int topicId) {
            this.content = content;
            this.topicId = topicId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResourceUtils.getColor(R.color.color_0d92f7));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            NBSEventTraceEngine.onClickEventEnter(widget, this);
            // Strips every '#' from the matched text, so "#abc#" becomes "abc". A match made only
            // of '#' characters opens nothing and logs nothing.
            String topicName = content.replace("#", "");
            if (!TextUtils.isEmpty(topicName)) {
                TopicListActivity.open(widget.getContext(), null, topicName);
                AnalyticsLogger.topicLink.log(topicName, topicId);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
