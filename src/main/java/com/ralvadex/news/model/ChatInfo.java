package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * The chat groups of a user, and the latest messages of the first group.
 */
public class ChatInfo implements Serializable {
    public List<ChatInfoList> groupInfoList;
    public List<ChatMsg> chatList;

    public static class ChatInfoList implements Serializable {
        public String groupId;
        public String groupLogo;
        public String groupName;
        public int totalCount;
    }

    public static class ChatMsg implements Serializable {
        /** The avatar's path, with a "{0}" placeholder for the size. */
        public String userLogoPath;
        public String msg;
    }
}
