package com.drarono.autoeasy.module.answer.model;

import java.util.List;

/**
 * Model for 中奖者名单
 */
public class WinnerResult {
    public int total;   // 获奖人数
    public int allAttendUserCount;  // 参与人数
    public CurrentResult currentUserResult; // 当前用户
    public List<Winner> list;
}
