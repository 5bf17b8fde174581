/*
 * Holds three pages of GroupItem1 lists and can be serialized. clone builds a new holder whose
 * page lists are new ArrayLists filled by copyGroups, so adding to or removing from a copied list
 * leaves the original's lists as they were.
 */
package com.ralvadex.personalcenter.collection.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName CollectInfo
 * @Description
 * 采集信息各页分组
 **/
public class CollectInfo implements Serializable, Cloneable {

    private List<GroupItem1> page1;
    private List<GroupItem1> page2;
    private List<GroupItem1> page3;

    public List<GroupItem1> getPage1() {
        return page1;
    }

    public void setPage1(List<GroupItem1> page1) {
        this.page1 = page1;
    }

    public List<GroupItem1> getPage2() {
        return page2;
    }

    public void setPage2(List<GroupItem1> page2) {
        this.page2 = page2;
    }

    public List<GroupItem1> getPage3() {
        return page3;
    }

    public void setPage3(List<GroupItem1> page3) {
        this.page3 = page3;
    }

    /**
     * A copy whose groups and items are copies too, so selections made on it leave this one
     * untouched.
     */
    @Override
    public CollectInfo clone() {
        CollectInfo copy = new CollectInfo();
        copy.page1 = copyGroups(page1);
        copy.page2 = copyGroups(page2);
        copy.page3 = copyGroups(page3);
        return copy;
    }

    /**
     * A null list stays null, and a null entry stays null in the same slot, so size and order
     * match. Example: [g1, null] becomes [g1.clone(), null].
     */
    private static List<GroupItem1> copyGroups(List<GroupItem1> groups) {
        if (groups == null) {
            return null;
        }
        List<GroupItem1> copy = new ArrayList<>(groups.size());
        for (GroupItem1 group : groups) {
            copy.add(group == null ? null : group.clone());
        }
        return copy;
    }
}
