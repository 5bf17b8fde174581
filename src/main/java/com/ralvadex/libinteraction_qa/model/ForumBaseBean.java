package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * The related forums of a question.
 */
public class ForumBaseBean {
    public int dataSource;
    public List<ForumBean> list;
}
