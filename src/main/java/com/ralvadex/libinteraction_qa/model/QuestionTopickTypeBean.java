package com.ralvadex.libinteraction_qa.model;

import java.io.Serializable;

/**
 * A topic a question may join.
 */
public class QuestionTopickTypeBean implements Serializable {
    public int id;
    public String title;
    public int topicType;
}
