package com.ralvadex.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of members (of a group or a club) and whether more follow.
 */
public class MemberModel implements Serializable {
    public List<MemberList> memberLIst;
    public boolean hasMore;

    public static class MemberList implements Serializable {
        public int userId;
        public String showName;
        public String avatar;
        /** 0: the viewer does not follow this member. */
        public int isfollow;
    }
}
