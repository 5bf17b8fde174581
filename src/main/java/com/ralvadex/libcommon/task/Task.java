package com.ralvadex.libcommon.task;

import java.io.Serializable;

/**
 * A plain mutable holder. The popup code reads needPopup, done, popupMsg, coin, taskId and
 * awardMsg.
 */
public class Task implements Serializable {
    /**
     * 用户id
     */
    public int userId;
    /**
     * 任务id
     */
    public int taskId;
    /**
     * 奖励给用户的点数
     */
    public int coin;
    public String score;
    /**
     * 领取标志
     */
    public boolean award;
    /**
     * 任务是否已完成
     */
    public boolean done;
    /**
     * 领取奖励之后的提示消息
     */
    public String awardMsg;
    public int awardStatus;
    public int toastType;
    /**
     * 是否弹出任务提示语
     */
    public boolean needPopup;
    /**
     * 任务弹出语
     */
    public String popupMsg;
    /**
     * 用户等级头像的url
     */
    public String userLevelUrl;

    /**
     * 任务规则
     */
    public String ruleContent;
    /**
     * 任务规则名称
     */
    public String ruleName;

    public int prizeType;

    /**
     * Marks an int that is a task rule id (the server's rule numbers).
     */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
    public @interface RuleId {
    }

    /**
     * Marks an int that is the business type a task is counted for.
     */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.SOURCE)
    public @interface BusinessType {
    }
}
