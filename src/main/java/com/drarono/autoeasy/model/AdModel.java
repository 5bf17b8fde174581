/*
 * Ad list row with image, link and text, which reports 2 as its list type.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;

public class AdModel implements ListItem {
    public String image;
    public String link;
    public String text;

    @Override
    public int getListType() {
        return 2;
    }

}
