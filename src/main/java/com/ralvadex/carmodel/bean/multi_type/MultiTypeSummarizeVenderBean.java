package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeVenderBean {
    private int summarizeType;

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }
}
