package com.ralvadex.carmodel.bean.param;

public class FiltrateType {
    private String index;

    public String getIndex() {
        return index;
    }
}
