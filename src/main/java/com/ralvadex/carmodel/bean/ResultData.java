package com.ralvadex.carmodel.bean;

import java.util.List;

public class ResultData {
    public List<Bar> bars;
    public List<Bottom> bottom;
    public List<Line> lines;
}
