/*
 * Carries no data, so only its class sets it apart among the list's beans.
 */
package com.ralvadex.libinteraction_community.model;

import com.ralvadex.libcommon.commentsystem.been.CommentBaseBeen;

/**
 * 猜你还想看补充下标题bean
 */
public class InteractionMultiDetaiTitileBean extends CommentBaseBeen {

    public InteractionMultiDetaiTitileBean() {

    }
}
