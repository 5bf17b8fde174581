/*
 * Click handler that binds one question, its id and its answer bean at construction. On click it
 * passes all three, with the clicked view, to the question-answer adapter's openQuestionDetail,
 * wrapped in instrumentation enter and exit calls.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.view.View;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.Question;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.QuestionAndAnswerBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class QuestionClickListener implements View.OnClickListener {

    private final QuestionAnswerAdapter adapter;
    private final Question question;
    /**
     * The id is kept separately from the question and passed through unchanged. This class never
     * reads it from the question object.
     */
    private final long questionId;
    private final QuestionAndAnswerBean answerBean;

    QuestionClickListener(QuestionAnswerAdapter adapter, Question question, long questionId, QuestionAndAnswerBean answerBean) {
        this.adapter = adapter;
        this.question = question;
        this.questionId = questionId;
        this.answerBean = answerBean;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        adapter.openQuestionDetail(question,questionId,answerBean,v);
        NBSActionInstrumentation.onClickEventExit();
    }
}
