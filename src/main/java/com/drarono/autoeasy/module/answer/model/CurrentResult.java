/*
 * Current user's round outcome, where resultState holds RESULT_SUCCESS or RESULT_FAILED;
 * CountDownView uses the same constants to pick its ring and icon.
 */
package com.drarono.autoeasy.module.answer.model;

public class CurrentResult {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    public int resultState; // 当前答题状态 1:晋级，2:被淘汰
    public int answeredQuestion; // 最近答到的问题
    public int defeatPercent; // 以上用户被淘汰
}
