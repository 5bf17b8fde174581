/*
 * Detail-list item that wraps a post's linked car forum and its opened flag.
 */
package com.ralvadex.libinteraction_community.model;

import com.ralvadex.libcommon.commentsystem.been.CommentBaseBeen;

public class InteractionMultiDetaiCarBean extends CommentBaseBeen {
    public boolean isOpened;
    public TopicCarModel carmodel;
}
