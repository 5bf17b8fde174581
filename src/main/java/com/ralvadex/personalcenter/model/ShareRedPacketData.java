package com.ralvadex.personalcenter.model;

/**
 * What a copied share code resolves to: the sharer's title, avatar and name for the red-packet
 * dialog, and the page its button opens.
 */
public class ShareRedPacketData {
    public String title;
    public String shareAvatar;
    public String shareName;
    public String jumpUrl;

    public String getShareAvatar() {
        return shareAvatar;
    }

    public String getShareName() {
        return shareName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
