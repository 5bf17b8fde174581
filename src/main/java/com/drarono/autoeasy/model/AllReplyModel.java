/*
 * List row, type 15, that heads the full reply list of a topic. It carries the reply count,
 * whether hot and new comments exist, and the sort order, which is meant to be one of the two SORT
 * constants.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;

/**
 * 全部回复
 */
public class AllReplyModel implements ListItem {
    public int commentCount;
    public boolean hasHotComment;
    public boolean hasNewComment;
    public int topicId;
    public int sort;

    public static final int SORT_REVERSE = 0;
    public static final int SORT_POSITIVE = 1;

    @Override
    public int getListType() {
        return 15;
    }
}
