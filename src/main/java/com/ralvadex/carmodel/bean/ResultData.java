package com.ralvadex.carmodel.bean;

import java.util.List;

public class ResultData {
    public String monthDes;
    private String otherPrice;
    private String noFacePrice;
    public List<Bar> bars;
    public List<Bottom> bottom;
    public List<Line> lines;

    public String getOtherPrice() {
        return otherPrice;
    }

    public String getNoFacePrice() {
        return noFacePrice;
    }
}
