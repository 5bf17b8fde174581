/*
 * List item that always reports list type 8.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;

public class PickCarRetryModel implements ListItem {

    @Override
    public int getListType() {
        return 8;
    }
}
