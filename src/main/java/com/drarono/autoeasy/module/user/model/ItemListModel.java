package com.drarono.autoeasy.module.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the personal-centre menu: its type code (see UserCenterMenu) and its entries.
 */
public class ItemListModel implements Serializable {
    private int type;
    private List<TagslistBean> tagslist;

    public int getType() {
        return type;
    }

    public List<TagslistBean> getTagslist() {
        return tagslist;
    }
}
