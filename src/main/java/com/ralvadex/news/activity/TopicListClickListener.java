/*
 * Click listener bound to one TopicListNewActivity. Each click passes the view to that activity's
 * swallowClick, between instrumentation enter and exit calls.
 */
package com.ralvadex.news.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TopicListClickListener implements View.OnClickListener {
    private final TopicListNewActivity activity;

    TopicListClickListener(TopicListNewActivity topicListNewActivity) {
        this.activity = topicListNewActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.swallowClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

}
