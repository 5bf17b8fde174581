/*
 * Describes a hot-comment block as list item type 9, holding its sort order, topic ID, total
 * count, new-comment flag and comment list.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;

import java.util.ArrayList;

public class HotCommentModel implements ListItem {

    /*
     * 评论的排列方式 0 : 倒序 1 : 升序
     */
    public int sort;

    /**
     * 论坛帖子ID
     */
    public int topicId;
    /**
     * 全部评论数量
     */
    public int allCommentCount;
    /**
     * 主楼正序倒序使用
     */
    public static final int SORT_REVERSE = 0;
    public static final int SORT_POSITIVE = 1;
    /**
     * 是否有新评论
     */
    public boolean hasNewComment;
    /**
     * 热门评论列表
     */
    public ArrayList<CheyouComment> hotcommentlist;


    @Override
    public int getListType() {
        // Returns a constant, so every instance reports the same list type whatever its fields
        // hold.
        return 9;
    }

}
