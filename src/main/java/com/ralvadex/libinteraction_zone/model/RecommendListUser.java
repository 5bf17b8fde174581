package com.ralvadex.libinteraction_zone.model;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import java.util.List;

/** The users recommended after a follow; the recommendation row (605) of the detail. */
public class RecommendListUser implements IBaseBean {
    public boolean followedStatus;
    public List<ZoneDetailContentUserModel> userList;

    @Override
    public int getStateType() {
        return 605;
    }
}
