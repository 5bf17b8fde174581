package com.ralvadex.ych.bean;

/** The sale period: downTimeType 0 not started, 1 running (downTime ms left), 2 ended. */
public class TimeBean {
    public int downTimeType;
    public long downTime;

    public boolean isStart() {
        return downTimeType == 1;
    }

    public boolean isNotStart() {
        return downTimeType == 0;
    }
}
