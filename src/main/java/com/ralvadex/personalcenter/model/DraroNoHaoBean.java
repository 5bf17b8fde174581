/*
 * Holds one account's profile data as a plain bean with public fields and getter/setter pairs. The
 * string accessors turn null into "" on both read and write. getRoles hands back a fresh Roles
 * when none is set, so callers can read from its result without a null check.
 */
package com.ralvadex.personalcenter.model;

import com.drarono.viewmodel.user.model.Roles;

/**
 * Description: 一车号信息
 *
 */
public class DraroNoHaoBean {
    /**
     * Defaults to 0, so a bean built without this value reads as having no works. The other int
     * fields default to 0 in the same way.
     */
    public int opusCount = 0;
    public int followType;
    public int uid;
    public Roles roles;
    public String showname;
    public String mobile;
    public int cityid;/*城市id*/
    public String avatarpath;
    public int fanscount;/*粉丝数*/
    public int attentioncount;/*关注数*/
    public String createtime;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Roles getRoles() {
        // The substitute Roles is returned but never stored in the field, so changes made to it
        // are lost and each call while the field is null yields a new instance.
        return roles == null ? new Roles() : roles;
    }

    public void setRoles(Roles roles) {
        this.roles = roles;
    }

    public int getOpusCount() {
        return opusCount;
    }

    public void setOpusCount(int opusCount) {
        this.opusCount = opusCount;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public String getMobile() {
        // The fields are public and can be assigned directly, bypassing the setters. Because of
        // that, the getters check for null again rather than relying on the setters having
        // normalised the value.
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? "" : mobile;
    }

    public String getShowname() {
        return showname == null ? "" : showname;
    }

    public void setShowname(String showname) {
        this.showname = showname == null ? "" : showname;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getAvatarpath() {
        return avatarpath == null ? "" : avatarpath;
    }

    public void setAvatarpath(String avatarpath) {
        this.avatarpath = avatarpath == null ? "" : avatarpath;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getAttentioncount() {
        return attentioncount;
    }

    public void setAttentioncount(int attentioncount) {
        this.attentioncount = attentioncount;
    }

    public String getCreatetime() {
        return createtime == null ? "" : createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime == null ? "" : createtime;
    }

}
