package com.drarono.autoeasy.module.answer.model;

/**
 * Model for submit answer
 */
public class SubmitAnswer {

    public boolean corrected;
    /**
     * 是否使用复活卡
     */
    public boolean usedRevive;
    /**
     * 复活卡数量
     */
    public int reviveCount;

}
