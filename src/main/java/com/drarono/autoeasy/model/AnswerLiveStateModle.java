/*
 * Live-answer status: whether it is on, an image, a schema link and whether to show a ranking.
 */
package com.drarono.autoeasy.model;

/**
 * 直播状态
 */
public class AnswerLiveStateModle {
    public LiveAnswer liveAnswer;

    public class LiveAnswer {
        public boolean on;
        public String imgUrl;
        public String schema;
        public boolean showRank;
    }
}
