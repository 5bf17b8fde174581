package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class ConditionBeen {
    public String cPos;
    public int from;
    public String id;
    public String serialId;
    private int summarizeType;
    public String videoUrl;

    public void setSummarizeType(int summarizeType) {
        this.summarizeType = summarizeType;
    }
}
