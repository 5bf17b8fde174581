package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * A question photo row of a question detail.
 */
public class QuestionDetailPicBean implements IBaseQuestionDetailBean {
    public QaPhoto photo;
    public int index;
    public List<QaPhoto> photos;

    @Override
    public int getStateType() {
        return 1;
    }
}
