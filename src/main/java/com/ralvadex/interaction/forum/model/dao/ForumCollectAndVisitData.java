package com.ralvadex.interaction.forum.model.dao;

/**
 * A forum the user collected or visited, kept in the local forum database. collectState and
 * visitState are 1 when set; updateDbTime orders the lists (newest last write first).
 */
public class ForumCollectAndVisitData {
    public long forumId;
    public String forumName;
    public String forumImageUrl;
    public int collectState;
    public int visitState;
    public long updateDbTime;

    public ForumCollectAndVisitData() {
    }

    public ForumCollectAndVisitData(long forumId, String forumName, String forumImageUrl, int collectState,
                                    int visitState, long updateDbTime) {
        this.forumId = forumId;
        this.forumName = forumName;
        this.forumImageUrl = forumImageUrl;
        this.collectState = collectState;
        this.visitState = visitState;
        this.updateDbTime = updateDbTime;
    }

    public String getForumName() {
        return forumName;
    }
}
