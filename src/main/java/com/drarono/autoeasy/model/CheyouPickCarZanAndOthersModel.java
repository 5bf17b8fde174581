/*
 * Wraps one post as a list item whose list type is always 5.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;

public class CheyouPickCarZanAndOthersModel implements ListItem {

    public CheyouList cheyouList;

    @Override
    public int getListType() {
        return 5;
    }

}
