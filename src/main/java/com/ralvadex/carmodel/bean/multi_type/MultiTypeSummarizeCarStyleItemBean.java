package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeSummarizeCarStyleItemBean {
    private String masterId;
    private int pos;
    private int summarizeType;

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }
}
