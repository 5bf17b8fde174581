/*
 * Pairs a list of hot forums with a list of interest forums.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.AllForumItem;

import java.util.List;

public class HotInterestForumModle {
    public List<AllForumItem> hotForumList;
    public List<AllForumItem> interestForumList;
}
