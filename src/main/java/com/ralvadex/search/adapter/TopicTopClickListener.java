/*
 * Passes a click to the static RankSalesAdapter.onTopicClick with the topic bean and position
 * stored at construction, between the NBS click enter and exit calls.
 */
package com.ralvadex.search.adapter;

import android.view.View;

import com.ralvadex.search.bean.TopicTopBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TopicTopClickListener implements View.OnClickListener {

    private final TopicTopBean bean;
    private final int position;

    TopicTopClickListener(TopicTopBean bean, int position) {
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The call is static, so no adapter instance is held and any listener can be built from
        // just a bean and a position.
        RankSalesAdapter.onTopicClick(bean, position, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
