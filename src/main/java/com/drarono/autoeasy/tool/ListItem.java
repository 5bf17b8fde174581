package com.drarono.autoeasy.tool;

/**
 * A row of a mixed list; its type picks the row layout.
 */
public interface ListItem {

    int getListType();
}
