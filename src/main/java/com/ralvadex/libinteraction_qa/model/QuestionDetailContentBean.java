package com.ralvadex.libinteraction_qa.model;

/**
 * The question text row of a question detail.
 */
public class QuestionDetailContentBean implements IBaseQuestionDetailBean {
    public Question question;

    @Override
    public int getStateType() {
        return 0;
    }
}
