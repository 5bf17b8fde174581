/*
 * Pairs a group name with a description; the constructor takes groupName first, then desc.
 */
package com.drarono.autoeasy.module.news.model;

public class RecommendGroup {
    public String desc;
    public String groupName;

    public RecommendGroup(String groupName, String desc) {
        this.desc = desc;
        this.groupName = groupName;
    }
}
