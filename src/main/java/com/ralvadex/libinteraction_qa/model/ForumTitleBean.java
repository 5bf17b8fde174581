package com.ralvadex.libinteraction_qa.model;

/**
 * The related forum title row of a question detail.
 */
public class ForumTitleBean implements IBaseQuestionDetailBean {
    public int dataSource;

    @Override
    public int getStateType() {
        return 10;
    }
}
