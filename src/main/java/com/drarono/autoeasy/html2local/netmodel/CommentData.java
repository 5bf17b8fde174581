package com.drarono.autoeasy.html2local.netmodel;

import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;

import java.util.List;

/**
 * Comments of an article as the real-time data sends them: the hot ones, the latest ones and the
 * total count.
 */
public class CommentData {
    public int count;
    public List<HeadNewsCommentModle> hotcommentList;
    public List<HeadNewsCommentModle> commentList;
}
