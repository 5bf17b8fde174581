/*
 * Three kinds of question-and-answer lists: own questions, own answers and followed questions.
 * Each constant carries the hint text that getEmptyHint returns when that list has no entries.
 */
package com.drarono.autoeasy.module.user.model;

import java.io.Serializable;

/**
 * 用户答案枚举数据。
 */
public enum QATypeEnum implements Serializable{
    /*我的提问*/
    MY_QUESTION("还没有提问过哦~"),
    /*我的回答*/
    MY_ANSWER("还没有回答过哦~"),
    /*关注问题*/
    FOCUS_PROBLEM("还没有关注过问题哦~");

    /**
     * 记录当该类型数据为空的时候的提示语句。
     */
    private String emptyHint;

    QATypeEnum(String emptyHint) {
        this.emptyHint = emptyHint;
    }

    public String getEmptyHint() {
        return emptyHint;
    }
}
