/*
 * Feedback list row of list type 2, carrying a creation time and a list of image strings.
 */
package com.drarono.autoeasy.module.user.model;

import com.drarono.autoeasy.tool.ListItem;

import java.util.ArrayList;

public class FeedBackPicsTimeModel implements ListItem {
    public String createTime;
    public ArrayList<String> images;

    @Override
    public int getListType() {
        return 2;
    }
}
