package com.ralvadex.libinteraction_qa.model;

/**
 * A row of a Q&A list: 0 is the empty placeholder, 1 a question card (QAListAdapter).
 */
public interface IQaSummaryItem {
    int typeInQaItem();
}
