package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeCarStyleLookUpBean {
    private int summarizeType;

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }
}
