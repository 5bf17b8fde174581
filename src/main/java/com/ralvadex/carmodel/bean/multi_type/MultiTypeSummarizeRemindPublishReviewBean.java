package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeRemindPublishReviewBean {
    public String serialId;
    private int summarizeType;

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }
}
