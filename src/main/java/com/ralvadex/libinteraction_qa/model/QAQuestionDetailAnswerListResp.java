package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * A page of a question's answers.
 */
public class QAQuestionDetailAnswerListResp {
    public List<Answer> list;
    public int total;
}
