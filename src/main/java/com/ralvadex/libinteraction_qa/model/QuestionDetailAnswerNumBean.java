package com.ralvadex.libinteraction_qa.model;

/**
 * The answer count row of a question detail.
 */
public class QuestionDetailAnswerNumBean implements IBaseQuestionDetailBean {
    public int size;

    @Override
    public int getStateType() {
        return 3;
    }
}
