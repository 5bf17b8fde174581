/*
 * Describes one image with its caption, pixel size and ID as a Serializable list item of type 4.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;

import java.io.Serializable;

public class ImageListAndWordModel implements ListItem, Serializable {

    public String url;
    public String description;
    public int width;
    public int height;
    public int imgId;

    public ImageListAndWordModel() {

    }

    /**
     * imgId keeps its default of 0 with this constructor.
     */
    public ImageListAndWordModel(String url, String desc, int width, int height) {
        this.url = url;
        this.description = desc;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getListType() {
        return 4;
    }

}
