/*
 * Holds a car series' user-review summary: report flag, good and bad text, rating figures and vote
 * counts, all as strings, plus lists of positive and negative keyword evaluations.
 */
package com.drarono.autoeasy.db.model;

import java.util.List;

public class Reputation {

    /**
     * 是否存在口碑报告单
     */
    public String isexistsreport;
    public String good;
    public String bad;
    public String CsLevelRating;
    public String RatingVariance;
    public String TopicCount;
    public String AverageRating;
    public String VoteCount;

    public List<Evaluation> ResultGood;
    public List<Evaluation> ResultBad;

    public static class Evaluation {

        public String SerialId;
        public String KeyWord;
        public String Vote;
        public String YuYi;
        public String Id;
    }
}
