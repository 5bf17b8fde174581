package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * A page of a user's questions.
 */
public class InteractionAskBean {
    public List<Question> list;
}
