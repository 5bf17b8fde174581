package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * The group chats of a user.
 */
public class ChatInfo {
    public List<ChatInfoList> groupInfoList;

    public static class ChatInfoList {
        public String groupId;
        public String groupLogo;
        public String groupName;
        public int totalCount;
    }
}
