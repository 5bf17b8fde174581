package com.ralvadex.libinteraction_qa.model;

/**
 * The car price title row of a question detail.
 */
public class QuestionDetailSimilarCarTitleBean implements IBaseQuestionDetailBean {

    @Override
    public int getStateType() {
        return 12;
    }
}
