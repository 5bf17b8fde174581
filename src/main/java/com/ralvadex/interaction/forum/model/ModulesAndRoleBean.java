package com.ralvadex.interaction.forum.model;

import java.io.Serializable;
import java.util.List;

/**
 * The moderation actions (modules) the user may take in a forum, and the user's role there
 * (roleId 2 to 5 are the moderator ranks).
 */
public class ModulesAndRoleBean implements Serializable {
    public Role role;
    public List<TagBean> modules;

    public static class Role implements Serializable {
        public int roleId;
    }
}
