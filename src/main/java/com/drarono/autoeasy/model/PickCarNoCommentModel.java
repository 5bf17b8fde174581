/*
 * List item that always reports list type 6.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;

public class PickCarNoCommentModel implements ListItem {

    @Override
    public int getListType() {
        return 6;
    }
}
