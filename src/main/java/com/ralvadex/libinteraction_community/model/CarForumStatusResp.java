/*
 * Holds vote and open flags with a tag list, and reports itself as the tag model type.
 */
package com.ralvadex.libinteraction_community.model;

import java.util.List;

public class CarForumStatusResp implements ICommunityModel{
    public boolean voteStatus;
    public boolean openStatus;
    public List<TagBean> list;

    @Override
    public int getType() {
        return TYPE_TAG;
    }
}
