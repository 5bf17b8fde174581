/*
 * Holds a total comment count alongside one list of news comment models.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.HeadNewsCommentModle;

import java.util.List;

public class HeadNewsComment {
    public int count;
    public List<HeadNewsCommentModle> list;
}
