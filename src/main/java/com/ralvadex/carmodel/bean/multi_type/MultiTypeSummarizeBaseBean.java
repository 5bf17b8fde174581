package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeBaseBean {
    private int summarizeType;

    public int getSummarizeType() {
        return summarizeType;
    }
}
