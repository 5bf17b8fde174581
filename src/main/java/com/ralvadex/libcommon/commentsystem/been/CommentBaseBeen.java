package com.ralvadex.libcommon.commentsystem.been;

import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;

import java.io.Serializable;

/**
 * A row of a comment list. type_id is the row type the delegates of the list match on.
 */
public class CommentBaseBeen implements IBaseBean, Serializable {

    public int type_id;

    @Override
    public int getStateType() {
        return type_id;
    }
}
