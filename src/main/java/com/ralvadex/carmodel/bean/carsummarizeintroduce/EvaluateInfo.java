package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class EvaluateInfo {
    public String espOff;
    public String espOn;
    public String itemNum;
    public String jiaSu0To100;
    public String stopZero;
    public String styleName;
    public String type_id;
}
