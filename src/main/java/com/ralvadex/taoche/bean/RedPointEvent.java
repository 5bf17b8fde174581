package com.ralvadex.taoche.bean;

/** Unread message count for the used-car home's message icon: 0 none, -1 a plain dot. */
public class RedPointEvent {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
