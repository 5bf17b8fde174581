package com.ralvadex.interactionbase.model;

import com.ralvadex.libinteraction_community.model.User;

/**
 * The author of a post or reply as the forum API sends it: the community user plus the user's
 * level, city and role name shown beside the name.
 */
public class InteractionBaseUser extends User {
    public int level;
    public String cityname;
    public String roleName;

    public int getLevel() {
        return level;
    }

    public String getRoleName() {
        return roleName;
    }
}
