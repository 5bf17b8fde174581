package com.drarono.ycbaselib.datebase.dao;

import com.drarono.ycbaselib.datebase.model.ForumFollowedBrief;

import java.util.List;

/**
 * The forums the signed-in user follows (table forum_followed_brief), one row per forum id.
 */
public class ForumFollowDao extends BaseDao<ForumFollowedBrief> {

    private static final ForumFollowDao INSTANCE = new ForumFollowDao();

    private ForumFollowDao() {
        super(ForumFollowedBrief.class);
    }

    public static ForumFollowDao getInstance() {
        return INSTANCE;
    }

    public List<ForumFollowedBrief> queryAll() {
        return queryRows(null, null, null, null);
    }

    public void insert(List<ForumFollowedBrief> forums) {
        for (ForumFollowedBrief forum : forums) {
            insertRow(forum);
        }
    }

    public void update(List<ForumFollowedBrief> forums) {
        for (ForumFollowedBrief forum : forums) {
            updateRows(forum.getContentValues(), ForumFollowedBrief.FORUMID + "=?", String.valueOf(forum.getForumId()));
        }
    }

    /** The forum's hot-spot mark stays off (the user has opened it). */
    public void clearHotSpot(int forumId) {
        updateRows(values(ForumFollowedBrief.SHOW_HOT_SPOT, ForumFollowedBrief.HOT_SPOT_HIDE),
                ForumFollowedBrief.FORUMID + "=?", String.valueOf(forumId));
    }

    public void delete(List<ForumFollowedBrief> forums) {
        for (ForumFollowedBrief forum : forums) {
            deleteRows(ForumFollowedBrief.FORUMID + "=?", String.valueOf(forum.getForumId()));
        }
    }
}
