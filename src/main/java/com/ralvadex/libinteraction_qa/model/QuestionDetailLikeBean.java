package com.ralvadex.libinteraction_qa.model;

/**
 * A similar question row of a question detail.
 */
public class QuestionDetailLikeBean implements IBaseQuestionDetailBean {
    public Question mQustion;
    public int pos;

    @Override
    public int getStateType() {
        return 6;
    }
}
