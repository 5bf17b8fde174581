/*
 * Forwards a click on a forum title to SummarizeForumTitleAdapter.openForumTopic, passing the
 * title bean and summarize bean captured when the listener was built together with the clicked
 * view. The call sits between the instrumentation enter and exit hooks, and the listener holds no
 * state beyond the three references set in its constructor.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.ForumTitleBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeForumTitleBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ForumTitleClickListener implements View.OnClickListener {

    private final SummarizeForumTitleAdapter adapter;
    private final ForumTitleBean titleBean;
    private final MultiTypeSummarizeForumTitleBean summarizeBean;

    ForumTitleClickListener(SummarizeForumTitleAdapter adapter, ForumTitleBean titleBean, MultiTypeSummarizeForumTitleBean summarizeBean) {
        this.adapter = adapter;
        this.titleBean = titleBean;
        this.summarizeBean = summarizeBean;

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openForumTopic(titleBean, summarizeBean, v);
        NBSActionInstrumentation.onClickEventExit();
    }

}
