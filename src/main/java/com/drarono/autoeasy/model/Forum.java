/*
 * Serializable record of a followed forum, pairing its id, name, logo and follow flag with series
 * and master ids. Getters and setters cover only those six fields; forumType and summary are read
 * and written directly.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;

/**
 * Description: 我关注的车型
 */
public class Forum implements Serializable {
    /**
     * Fields are public, so the accessors add no checks; both forms reach the same values.
     */
    public boolean followed;
    public String forumName;
    public String forumLogo;
    public int forumId;
    public int forumType;
    public int serialId;
    public int masterId;
    public String summary;

    public int getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public String getForumLogo() {
        return forumLogo;
    }

    public boolean isFollowed() {
        return followed;
    }

    public int getSerialId() {
        return serialId;
    }

    public int getMasterId() {
        return masterId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public void setForumLogo(String forumLogo) {
        this.forumLogo = forumLogo;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }
}
