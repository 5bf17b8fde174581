package com.ralvadex.interaction.forum.model;

import java.util.List;

/**
 * The visited-forums module of the forum square: its title, its forums, and browseForumState
 * (1 when the forums are the user's own history, otherwise recommendations).
 */
public class HistoryVisitForumResp {
    public String recommendModuleVos;
    public int browseForumState;
    public List<HistoryVisitForumBean> forumVos;
}
