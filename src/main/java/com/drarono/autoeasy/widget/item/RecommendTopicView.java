/*
 * Shows one recommended-topic banner with a title and an image, and opens its URL schema when
 * tapped. setData must run first to store urlSchema. A click then starts an ACTION_VIEW activity
 * for that schema and records analytics events.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.RecommendTopic;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

@NBSInstrumented
public class RecommendTopicView extends LinearLayout implements View.OnClickListener{

    private TextView mTitle;

    private ImageView mPic;
    private String urlSchema;

    public RecommendTopicView(Context context) {
        super(context);
        init(context);
    }

    public RecommendTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendTopicView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        // The two-argument inflate attaches the layout to this view, so contentView is this view
        // and the whole banner takes the click listener.
        View contentView = LayoutInflater.from(context).inflate(R.layout.shequ_item_recommend_topic, this);
        mTitle = (TextView) contentView.findViewById(R.id.tv_recommend_title);
        mPic = (ImageView) contentView.findViewById(R.id.iv_recommend_pic);
        setOnClickListener(this);
    }

    public void setData(RecommendTopic recommend)
    {
        urlSchema = recommend.urlSchema;
        mTitle.setText(recommend.title);
        ImageLoader2.getInstance().displayImage(recommend.image, mPic);
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The schema is opened before the advertisement-click event is recorded, and that event is
        // sent even when no schema is set.
        handleSchema();
        onEvent();
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onEvent() {
        AnalyticsTracker.onEvent("community_advertisement_click");

    }

    public void handleSchema()
    {
        // A null or empty schema does nothing, and the tracking event is skipped too.
        if (!TextUtils.isEmpty(urlSchema))
        {
            try
            {
                EventTracker.onEvent(getContext(), "shequ-shouye-tuijianbanner-click");
                // An unparseable or unhandled URI throws inside the try, so the failure is printed
                // instead of crashing the click.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlSchema)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setNoBG()
    {
        // Color 0 is fully transparent; the layout must contain a root_cl view.
        findViewById(R.id.root_cl).setBackgroundColor(0);
    }
}
