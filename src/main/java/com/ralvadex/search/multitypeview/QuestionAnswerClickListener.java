/*
 * Forwards a tap to QuestionAndAnswerHolder.onItemClick with the bean, context, tag, position and
 * source fixed when the listener was created, running the handler between the instrumentation
 * enter and exit calls and passing the tapped view last.
 */
package com.ralvadex.search.multitypeview;

import android.content.Context;
import android.view.View;

import com.ralvadex.search.bean.SearchInformationBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class QuestionAnswerClickListener implements View.OnClickListener {
    private final QuestionAndAnswerHolder holder;
    private final SearchInformationBean item;
    private final Context context;
    private final String tag;
    /**
     * Captured at construction, so it keeps the bind-time value even if the row later moves.
     */
    private final int position;
    private final String source;

    QuestionAnswerClickListener(QuestionAndAnswerHolder holder, SearchInformationBean item, Context context, String tag, int position, String source) {
        this.holder = holder;
        this.item = item;
        this.context = context;
        this.tag = tag;
        this.position = position;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        holder.onItemClick(this.item, this.context, this.tag, this.position, this.source, v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
