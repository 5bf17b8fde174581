/*
 * Click listener for one question in a question card. It keeps the QuestionCardItemBinder, the
 * QuestionCardBean.Question and the holder. Each click calls the binder's onItemClick with them
 * and the clicked view, inside instrumentation enter and exit calls.
 */
package com.ralvadex.search.multitypeview;

import android.view.View;

import com.ralvadex.search.bean.QuestionCardBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class QuestionClickListener implements View.OnClickListener {
    private final VerticalNestItemViewHolder.QuestionCardItemBinder handler;
    private final QuestionCardBean.Question question;
    private final BaseWrapperMultiTypeViewHolder holder;

    /**
     * The handler is the nested binder type from VerticalNestItemViewHolder rather than an
     * adapter, so the click goes to that binder.
     */
    QuestionClickListener(VerticalNestItemViewHolder.QuestionCardItemBinder handler, QuestionCardBean.Question question, BaseWrapperMultiTypeViewHolder holder) {
        this.handler = handler;
        this.question = question;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        handler.onItemClick(question, holder, view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
