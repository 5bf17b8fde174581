package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * A page of Q&A cards.
 */
public class QASummaryQuestionListResp {
    public List<SummaryQA> list;
}
