package com.ralvadex.libinteraction_qa.model;

/**
 * The placeholder row of an empty Q&A list.
 */
public class QaEmptyItem implements IQaSummaryItem {
    public String emptyContent;

    @Override
    public int typeInQaItem() {
        return 0;
    }
}
