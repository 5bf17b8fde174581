package com.ralvadex.personalcenter.collection.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question group of a collection page: its title, its type (the grid width, or a kind such as
 * 4 for a brand or 1000 for the car types), whether one answer only may be picked, and its items.
 */
public class GroupItem1 implements Serializable, Cloneable {

    private int type;
    private String title;
    private boolean single;
    private List<CollectionData> content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public List<CollectionData> getContent() {
        return content;
    }

    public void setContent(List<CollectionData> content) {
        this.content = content;
    }

    /**
     * The items are copied too, so selecting on the copy leaves this group unchanged.
     */
    @Override
    public GroupItem1 clone() {
        GroupItem1 copy = new GroupItem1();
        copy.type = type;
        copy.title = title;
        copy.single = single;
        if (content != null) {
            copy.content = new ArrayList<>(content.size());
            for (CollectionData item : content) {
                copy.content.add(item == null ? null : item.clone());
            }
        }
        return copy;
    }
}
