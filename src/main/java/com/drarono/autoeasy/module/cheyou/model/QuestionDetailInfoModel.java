/*
 * List item of type 18 carrying a question's topic id, a follow flag kept as an int, the follower
 * count and the answer count.
 */
package com.drarono.autoeasy.module.cheyou.model;

import com.drarono.autoeasy.tool.ListItem;

/**
 * 详情的基础数据：关注多少，回答多少
 */
public class QuestionDetailInfoModel implements ListItem {
    public int topicId;
    public int isFollowed;
    public int followCount;
    public int answerCount;

    @Override
    public int getListType() {
        return 18;
    }
}
