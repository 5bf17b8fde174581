/*
 * Stateless click listener shared through the instance field, which the private constructor makes
 * the only object. Each click goes to the static TopicListNewActivity.onDefaultClick, between
 * instrumentation enter and exit calls.
 */
package com.ralvadex.news.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TopicListDefaultClickListener implements View.OnClickListener {
    static final View.OnClickListener instance = new TopicListDefaultClickListener();

    private TopicListDefaultClickListener() {
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        TopicListNewActivity.onDefaultClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
