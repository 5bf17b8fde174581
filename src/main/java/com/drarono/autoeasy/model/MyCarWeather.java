/*
 * Combines a weather condition, a traffic limit and life index details into one header model, each
 * held in a nested type.
 */
package com.drarono.autoeasy.model;

import android.support.annotation.Keep;

/**
 * 我的头部信息
 */
public class MyCarWeather {
    public Condition condition;
    public Limit limit;
    public LiveIndex liveIndex;

    /**
     * 最新的车辆限行信息
     */
    @Keep
    public static class Limit {
        public String date;
        public String prompt;
    }

    /**
     * Keep tells code shrinking tools to leave these nested classes and their members in place.
     */
    @Keep
    public static class Condition {
        public String condition;
        public String conditionId;
    }

    /**
     * 实时生活信息
     */
    @Keep
    public static class LiveIndex {
        public int code;
        public String day;
        public String desc;
        public String level;
        public String name;
        public String status;
        public String updatetime;
    }
}
