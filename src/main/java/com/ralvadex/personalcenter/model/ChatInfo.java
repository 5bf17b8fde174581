package com.ralvadex.personalcenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * The group chats of a user.
 */
public class ChatInfo implements Serializable {
    public List<ChatInfoList> groupInfoList;

    public static class ChatInfoList implements Serializable {
        public String groupId;
        public String groupLogo;
        public String groupName;
        public int totalCount;
    }
}
