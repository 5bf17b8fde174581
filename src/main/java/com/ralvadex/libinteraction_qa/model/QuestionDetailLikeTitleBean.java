package com.ralvadex.libinteraction_qa.model;

/**
 * The similar questions title row of a question detail.
 */
public class QuestionDetailLikeTitleBean implements IBaseQuestionDetailBean {

    @Override
    public int getStateType() {
        return 7;
    }
}
