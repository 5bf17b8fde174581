package com.ralvadex.emoji.model;

import java.io.Serializable;

/**
 * A user found by the user search, with the roles that give the verified badge.
 */
public class User implements Serializable {
    public int uid;
    public String showname;
    public String avatarpath;
    public int fanscount;
    public int attentioncount;
    public Roles roles;

    public static class Roles implements Serializable {
        public Role yicheauthor;
        public Role organization;
        public Role yicheaccount;
    }

    /** state 1: the user holds the role. */
    public static class Role implements Serializable {
        public int state;
    }
}
