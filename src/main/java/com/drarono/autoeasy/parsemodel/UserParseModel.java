/*
 * Two field-only holders: one with follow and defriend type codes, and one with a score, a task
 * date string, and daily and novice task lists.
 */
package com.drarono.autoeasy.parsemodel;

import com.drarono.autoeasy.model.MissionMessage;

import java.util.List;

public class UserParseModel {

    public static class LaheiNetBack {
        public int followType;
        public int defriendType;
    }

    public static class RenwuNetParse {
        public int score;
        public String taskDate;
        public List<MissionMessage> dailyTask;
        public List<MissionMessage> noviceTask;
    }
}
