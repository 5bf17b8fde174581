package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.InteractionBaseUser;

import java.io.Serializable;
import java.util.List;

/**
 * One reply in a user's reply list: the reply itself (pId, pFloor, contentList, replyUser) and
 * the post (tid) or reply (replyTo) it answers.
 */
public class ForumPersonlAnswerItemBean implements Serializable {
    public long pId;
    public int pFloor;
    public String pCreateTime;
    public List<ReplyItemContentList> contentList;
    public InteractionBaseUser replyUser;
    public InteractionBaseUser user;
    public int replyPostType;
    public int replyStatus;
    public int verifyStatus;
    public String tid;
    public String topicTitle;
    public int forumId;
    public String forumName;
    public int postType;
    public boolean daily;
    public ForumRepleyBeanTo replyTo;
}
