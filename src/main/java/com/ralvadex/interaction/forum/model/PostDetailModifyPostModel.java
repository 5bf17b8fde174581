/*
 * Post-detail model with no fields whose state type is always 104.
 */
package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailModifyPostModel implements IPostDetailModel {

    @Override
    public int getStateType() {
        return 104;
    }
}
