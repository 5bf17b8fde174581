package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.InteractionBaseUser;

import java.io.Serializable;
import java.util.List;

/**
 * The reply that a reply answers: its floor, its poster and its content.
 */
public class ForumRepleyBeanTo implements Serializable {
    public int rpFloor;
    public InteractionBaseUser replyPoster;
    public List<ReplyItemContentList> contentList;
}
