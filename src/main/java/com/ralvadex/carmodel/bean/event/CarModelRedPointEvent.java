package com.ralvadex.carmodel.bean.event;

public class CarModelRedPointEvent {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
