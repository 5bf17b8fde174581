/*
 * Holds a list of LiveUser entries, each with a user id, avatar, display name, live id and status
 * string. The list is null until setUsers is called, so code that iterates getUsers must handle
 * null. The getter returns the stored list itself, not a copy, so changes made through it show in
 * this object.
 */
package com.ralvadex.interaction.model;

import java.util.List;

public class LiveUsers {

    /**
     * 用户列表信息
     */
    private List<LiveUser> users;

    public List<LiveUser> getUsers() {
        return users;
    }

    public void setUsers(List<LiveUser> users) {
        this.users = users;
    }

    /**
     * Static nested class, so it can be created without a LiveUsers instance.
     */
    public static class LiveUser {
        /**
         * 用户id
         */
        private int userId;
        /**
         * 用户头像
         */
        private String userAvatar;
        /**
         * 用户昵称
         */
        private String showName;
        /**
         * 直播id
         */
        private int liveId;
        /**
         * 当前状态，在线（正在直播）；离线（没有直播）
         * online    offlie
         */
        private String status;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public int getLiveId() {
            return liveId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        /**
         * The status is kept as free text, not a fixed set, so any string or null passes through
         * unchanged and callers must compare text.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
