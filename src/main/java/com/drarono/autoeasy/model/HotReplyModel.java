/*
 * Flags whether hot comments exist, reported as list item type 16.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;

public class HotReplyModel implements ListItem {

    public boolean hasHotComment;


    @Override
    public int getListType() {
        return 16;
    }
}
