package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeBlankLengthBean {
    private int length;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
