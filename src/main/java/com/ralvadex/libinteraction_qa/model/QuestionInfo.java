package com.ralvadex.libinteraction_qa.model;

import java.io.Serializable;

/**
 * The text and state of a question: title, content, answer count, reward and review state.
 */
public class QuestionInfo implements Serializable {
    public String questionId;
    public String title;
    public String content;
    public String createTime;
    public String guid;
    public int answersCount;
    public boolean askReward;
    public boolean hasBestAnswer;
    public int coin;
    public String rewardId;
    public boolean hasCar;
    public boolean isAnswered;
    public boolean signGood;
    public int veryfyStatus;
    public String veryfyMessage;
}
