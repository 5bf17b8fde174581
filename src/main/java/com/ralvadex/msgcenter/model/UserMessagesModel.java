/*
 * Message-list item data: a flat, publicly mutable record of one user message, its sender, link,
 * read/reply flags and attached images, exposed to the message list as an item whose type is
 * always 0.
 */
package com.ralvadex.msgcenter.model;

import com.ralvadex.msgcenter.view.msg.MsgItem;

import java.util.List;

public class UserMessagesModel implements MsgItem {

    public int userMsgId;
    public int msgType;
    public int senderId;
    public String userName;
    public String userAvatar;
    public String content;
    public String urlText;
    public String urlSchema;
    public int unRead;
    public int unReply;
    public long createTime;
    public List<MsgImage> images;
    public int businessLine;
    public int pos;

    public static class MsgImage {
        public String imageUrl;
        public String imageUrlSchema;
    }

    @Override
    public int getType() {
        // The list view reads this value as the item's view type, and every instance returns the
        // same constant 0.
        return 0;
    }

    public boolean isCommunityMsg() {
        // True only for msgType 2001; any other msgType, including the default 0, gives false.
        return msgType == 2001;
    }
}
