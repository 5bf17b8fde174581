/*
 * Models a paged list of question-and-answer footprints. Each ListBean pairs a Question with its
 * Answer, and both of those reuse the nested Info, Car and Photo types declared here, so one set
 * of fields describes both sides of a pair.
 */
package com.ralvadex.personalcenter.model;

import java.util.List;

public class FootPrintQa {

    public List<ListBean> list;
    public int total;
    public int size;
    public boolean hasNextPage;

    /**
     * One list entry, pairing a question with its answer.
     */
    public static class ListBean {
        public Question question;
        public Answer answer;
    }

    /**
     * Used by both Question and Answer, so a question and its reply carry the same set of fields.
     */
    public static class Info {
        public int answersCount;
        public String content;
        public String createTime;
        public boolean hasBestAnswer;
        public boolean signGood;
        public boolean hasCar;
        public int questionId;
        public boolean isAnswered;
        public String title;
        public String updateTime;
        public int userId;
        public int veryfyStatus;
        public String veryfyMessage;
    }

    public static class Car {
        public int carId;
        public int carYear;
        public String carName;
        public int serialId;
        public String serialName;
        public int masterId;
        public String masterName;
    }

    /**
     * Image entry attached to a Question or an Answer through their photos lists.
     */
    public static class Photo {
        public int height;
        public int id;
        public String path;
        public int width;
    }
}
