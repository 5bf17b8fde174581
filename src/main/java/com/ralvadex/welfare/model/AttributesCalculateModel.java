package com.ralvadex.welfare.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An attribute with its values as the SKU dialog shows them.
 */
public class AttributesCalculateModel {

    public int attrId;
    public String attrName;
    public List<AttributeMembersModel> attributeMembers = new ArrayList<>();

    public boolean isOnlyOneSpecs() {
        return attributeMembers.size() == 1;
    }
}
