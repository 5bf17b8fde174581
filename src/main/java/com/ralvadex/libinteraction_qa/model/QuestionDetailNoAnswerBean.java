package com.ralvadex.libinteraction_qa.model;

/**
 * The no-answer-yet row of a question detail.
 */
public class QuestionDetailNoAnswerBean implements IBaseQuestionDetailBean {

    @Override
    public int getStateType() {
        return -1;
    }
}
