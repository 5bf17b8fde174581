package com.ralvadex.carmodel.bean.multi_type;

/**
 * A row of the serial summary list; summarizeType tells the row kind (the presenter finds rows by
 * it).
 */
public class MultiTypeSummarizeBaseBean {
    private int summarizeType;

    public int getSummarizeType() {
        return summarizeType;
    }

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }
}
