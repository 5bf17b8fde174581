package com.ralvadex.welfare.model;

/**
 * An attribute value as the SKU dialog shows it; status 0 selectable, 1 selected, 2 not available.
 */
public class AttributeMembersModel {

    public int attrId;
    public int attrValueId;
    public String attrName;
    public int status;

    public AttributeMembersModel(int attrId, int attrValueId, String attrName) {
        this.attrId = attrId;
        this.attrValueId = attrValueId;
        this.attrName = attrName;
    }
}
