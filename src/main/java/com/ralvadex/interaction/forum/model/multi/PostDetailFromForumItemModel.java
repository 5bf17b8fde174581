package com.ralvadex.interaction.forum.model.multi;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailFromForumItemModel implements IPostDetailModel {
    public boolean isShowIcon;
    public String name;
    public String cygroupWx;

    @Override
    public int getStateType() {
        return 123;
    }
}
