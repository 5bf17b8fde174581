/*
 * Callback given a comment model and an extra info string; LCommentModle keeps one in mListener.
 */
package com.drarono.autoeasy.html2local.model;

import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;

public interface CommentListener
{

    public void toPersonComment(HeadNewsCommentModle commentModle, String info);

}
