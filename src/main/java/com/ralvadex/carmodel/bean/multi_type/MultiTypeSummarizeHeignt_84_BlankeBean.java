package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeHeignt_84_BlankeBean {
    private int summarizeType;

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }
}
