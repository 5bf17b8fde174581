/*
 * Post-detail model whose state type is always 108, carrying the origin, a hide flag, and the
 * forum's id and name.
 */
package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailInForumModel implements IPostDetailModel {

    @Override
    public int getStateType() {
        return 108;
    }

    public int from;
    public boolean isHide;
    public int forumId;
    public String forumName;
}
