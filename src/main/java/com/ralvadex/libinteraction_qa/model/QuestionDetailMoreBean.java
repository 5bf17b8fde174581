package com.ralvadex.libinteraction_qa.model;

/**
 * The load-more row of a question detail.
 */
public class QuestionDetailMoreBean implements IBaseQuestionDetailBean {
    public boolean isShow;

    @Override
    public int getStateType() {
        return 5;
    }
}
