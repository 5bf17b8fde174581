/*
 * One followed forum: id, name, brief, creation time string, logo and follow type.
 */
package com.drarono.autoeasy.model;

/**
 * 关注的易论坛
 */
public class AttentionForum {
    public int forumId;
    public String forumName;
    public String brief;
    public String createdOn;
    public String logo;
    public int followType;

}
