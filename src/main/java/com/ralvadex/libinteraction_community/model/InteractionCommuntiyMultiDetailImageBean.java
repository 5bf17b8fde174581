/*
 * List item for one content block of a post detail. It holds the block's text, note, picture and
 * size, two lists of large pictures and gallery image entries, and an index named picPos.
 */
package com.ralvadex.libinteraction_community.model;

import com.ralvadex.libcommon.commentsystem.been.CommentBaseBeen;
import com.ralvadex.libgallery.imp.ImageInfoImp;

import java.util.ArrayList;

public class InteractionCommuntiyMultiDetailImageBean extends CommentBaseBeen {
    public int type;
    public int order;
    public String content;
    public String note;
    public String pic;
    public int width;
    public int height;
    public ArrayList<String> bigPicList;
    public ArrayList<ImageInfoImp> mImageList;
    public int picPos;
}
