package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * The topics row of a question detail.
 */
public class QuestionTopickListBean implements IBaseQuestionDetailBean {
    public List<QuestionTopickTypeBean> topicList;

    @Override
    public int getStateType() {
        return 8;
    }
}
