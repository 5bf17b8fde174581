/*
 * List item that always reports list type 7.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;

public class PickCarLoadingModel implements ListItem {
    @Override
    public int getListType() {
        return 7;
    }
}
