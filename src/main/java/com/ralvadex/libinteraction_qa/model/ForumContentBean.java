package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * The related forum posts row of a question detail.
 */
public class ForumContentBean implements IBaseQuestionDetailBean {
    public String id;
    public int dataSource;
    public List<ForumContentItemBean> list;

    @Override
    public int getStateType() {
        return 11;
    }
}
