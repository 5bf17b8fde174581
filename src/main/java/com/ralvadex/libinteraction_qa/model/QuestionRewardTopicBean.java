package com.ralvadex.libinteraction_qa.model;

import java.io.Serializable;

/**
 * A reward topic row of a question detail.
 */
public class QuestionRewardTopicBean implements Serializable, IBaseQuestionDetailBean {
    public String title;
    public String tag;
    public String urlschema;

    @Override
    public int getStateType() {
        return 13;
    }
}
