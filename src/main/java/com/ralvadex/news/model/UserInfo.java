package com.ralvadex.news.model;

import com.drarono.viewmodel.user.model.Role;
import com.drarono.viewmodel.user.model.Roles;
import java.io.Serializable;

/**
 * A user as the news pages show an author: id, name, avatar, roles and whether the viewer follows them (followType 0 not followed).
 */
public class UserInfo implements Serializable {
    public int uid;
    public String username;
    public String showname;
    public String avatarpath;
    public String summary;
    public String meidaName;
    public int gender;
    public int type;
    public int authorType;
    public int followType;
    public int fanscount;
    public int soure;
    public int roleTag;
    public String crgn;
    public Roles roles;

    public String getCrgn() {
        return crgn;
    }

    /**
     * The label of the user's first confirmed role (author, organisation, official account, car
     * owner), or "" when there is none.
     */
    public String getRoleLabel() {
        if (roles == null) {
            return "";
        }
        Role[] order = {roles.yicheauthor, roles.organization, roles.yicheaccount, roles.caridentification};
        for (Role role : order) {
            if (role != null && role.state == 1 && role.description != null) {
                return role.description;
            }
        }
        return "";
    }

    public String getAnthorRoleLabel() {
        return getRoleLabel();
    }
}
