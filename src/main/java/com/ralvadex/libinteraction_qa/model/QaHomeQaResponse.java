package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * A page of Q&A home questions.
 */
public class QaHomeQaResponse {
    public String name;
    public List<QaHomeQaModel> questionList;
}
