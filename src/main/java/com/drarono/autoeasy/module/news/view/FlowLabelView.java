/*
 * Lays out video tags as a wrapping row of clickable text labels. setdata appends one TextView per
 * tag, with skinned text colour and background, fixed margins, and a click handler. A tag tap
 * opens ViedoColumnsListActivity for that tag and logs an analytics event. init registers the view
 * with SkinManager through its Context, so apply can reset every label's background when the skin
 * changes.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.Video;
import com.drarono.autoeasy.module.news.ViedoColumnsListActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.LabelFlowRadioGroup;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流式布局的TextView
 */
public class FlowLabelView extends LabelFlowRadioGroup implements SkinApplyImp {
    /**
     * Passed to setTextSize, which reads it as sp.
     */
    private static final int TEXT_SIZE = 12;
    /**
     * Assigned straight into layout params, so this margin and the bottom one are in pixels.
     */
    private static final int MARGIN_LEFT = 15;
    private static final int MARGIN_BOTTOM = 10;

    public FlowLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sends one analytics event whose values carry the news id, the tagged id and the news type.
     */
    private void onVideoTagClick(int newsId, int tagId, int newsType) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("newsid", newsId);
        values.put("tagid", tagId);
        values.put("newstype", newsType);
        AnalyticsTracker.trackEvent("headline_video_videodetail_tag", values);
    }

    public FlowLabelView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The Context must implement ISkinChangedListener; any other Context makes this cast throw
        // during construction.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        this.setOrientation(LinearLayout.HORIZONTAL); // Value must be LinearLayout constant: HORIZONTAL or VERTICAL
    }

    /**
     * Children are appended and never removed, so a second call adds a second set of labels. A
     * null or empty list adds nothing.
     */
    public void setdata(final List<Video.VideoData.VideoTag> tagList, final int type, final int newsId) {
        if (CollectionUtils.isEmpty(tagList) == false) {
            for (final Video.VideoData.VideoTag videoTag : tagList) {
                TextView textView = new TextView(getContext());
                textView.setText(videoTag.Name);
                textView.setTextColor(SkinManager.getInstance().getColor(R.color.font_black));
                textView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.flow_tag_bg));
                textView.setTextSize(TEXT_SIZE);

                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);

                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // The tag, type and news id are captured from this loop pass and from
                        // setdata's final parameters, so each label opens and logs its own tag.
                        ViedoColumnsListActivity.start(getContext(), 101, videoTag.Name, videoTag.Id, type);
                        onVideoTagClick(newsId, videoTag.Id, type);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                // With MARGIN_BOTTOM 10 and MARGIN_LEFT 15, each label sits 15 px right of the
                // previous one and 10 px above the next row.
                params.bottomMargin = MARGIN_BOTTOM;
                params.leftMargin = MARGIN_LEFT;
                addView(textView, params);
            }
        }
    }

    /**
     * 换肤
     */
    @Override
    public void apply() {
        try {
            // With no children the loop is skipped; otherwise each child gets the current skin's
            // tag background.
            if (this.getChildCount() > 0) {
                int childCount = this.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Only the background is reapplied; the text colour keeps the value set when
                    // the label was created.
                    this.getChildAt(i).setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.flow_tag_bg));
                }
            }
        } catch (Exception e) {
            // A failure while reskinning is printed and swallowed, so the skin change continues
            // for other views.
            e.printStackTrace();
        }
    }
}
