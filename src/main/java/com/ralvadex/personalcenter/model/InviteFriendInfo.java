package com.ralvadex.personalcenter.model;

/**
 * Text shared when the user invites a friend.
 */
public class InviteFriendInfo {
    public String shareText;

    public String getShareText() {
        return shareText;
    }
}
