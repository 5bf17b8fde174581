package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * Users recommended to follow.
 */
public class FocusRecommendBean {
    public List<UserListBean> userList;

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
