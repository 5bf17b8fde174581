/*
 * Feedback list row of list type 1 that wraps a single LT value.
 */
package com.drarono.autoeasy.module.user.model;

import com.drarono.autoeasy.html2local.model.LT;
import com.drarono.autoeasy.tool.ListItem;

public class FeedBackStructModel implements ListItem {

    public LT lt;

    @Override
    public int getListType() {
        return 1;
    }
}
