package com.ralvadex.libinteraction_qa.model;

import java.io.Serializable;

/**
 * The text and state of an answer: likes, comments, best-answer mark and review state.
 */
public class AnswerInfo implements Serializable {
    public String answerId;
    public String preAnswerId;
    public String nextAnswerId;
    public String questionId;
    public String content;
    public String createTime;
    public String guid;
    public int uzan;
    public boolean isZan;
    public int ucomment;
    public boolean isBestAnswer;
    public boolean signGood;
    public int veryfyStatus;
    public String veryfyMessage;
}
