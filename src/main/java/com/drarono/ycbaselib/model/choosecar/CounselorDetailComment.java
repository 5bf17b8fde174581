/*
 * Holds one review in an adviser's detail: its text, posting date, reviewer name and score.
 */
package com.drarono.ycbaselib.model.choosecar;

/**
 * 顾问详情评论对象
 */
public class CounselorDetailComment {
    public String content;
    public String createDate;
    public String customName;
    public float score;
}
