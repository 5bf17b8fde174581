/*
 * A footer-style view that inflates a button layout into itself. A tap opens the follow-more
 * screen with the view's context and then records an analytics click event. The click handler is
 * wrapped in trace enter and exit calls, so the work between them is measured as one click.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.YCNumFocusActivity;

import java.util.HashMap;
import java.util.Map;

public class AddFocusView extends FrameLayout {
    private Context mContext;

    public AddFocusView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Context is stored before inflation because the click listener later starts the activity with
     * it.
     */
    private void init(Context context) {
        mContext = context;
        // Inflates directly into this FrameLayout, since this view is passed as the parent.
        inflate(context, R.layout.layout_add_more_focus, this);
        initView();
    }

    private void initView() {
        findViewById(R.id.go_add_more_attention).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The screen is started first and the analytics event is logged after.
                YCNumFocusActivity.start(mContext);

                focusMoreBtnClickEvent();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Logs a "click" event with page "headline_drarono_myfollow" and the button name.
     */
    private void focusMoreBtnClickEvent() {
        Map<String, Object> pramasMap = new HashMap<>();
        pramasMap.put("page", "headline_drarono_myfollow");
        pramasMap.put("name", "关注更多");
        AnalyticsTracker.trackEvent("click", pramasMap);
    }
}
