package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * A page of an organisation's member authors.
 */
public class MemberModel {
    public List<MemberList> memberLIst;
    public boolean hasMore;

    public static class MemberList {
        public int userId;
        public String showName;
        public String avatar;
        public int isfollow;

        public String getShowName() {
            return showName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
