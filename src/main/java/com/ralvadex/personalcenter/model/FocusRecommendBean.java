package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * Answer of a follow request: the new follow state and users recommended to follow next.
 */
public class FocusRecommendBean {
    public List<UserListBean> userList;
    /**
     * Follow state after the request: 0 not followed, 1 followed each other, 2 followed.
     */
    public int attentionType;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public boolean isFocusSuccess() {
        return attentionType != 0;
    }

    public static class UserListBean {
        public int userId;
        public String showName;
        public String avatarPath;
        public String summary;
        public int authStatus;
        public int attentionStatus;

        public int getUserId() {
            return userId;
        }

        public String getShowName() {
            return showName;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getSummary() {
            return summary;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public int getAttentionStatus() {
            return attentionStatus;
        }
    }
}
