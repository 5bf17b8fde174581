/*
 * Serializable user profile with ids and follow type as ints, counts and city as strings, and a
 * Role bundle.
 */
package com.ralvadex.libinteraction_community.model;

import java.io.Serializable;

public class User implements Serializable{
    public int followType;
    public int uid;
    public String avatarpath;
    public String attentioncount;
    public String fanscount;
    public String opusCount;
    public String showname;
    public String cityid;
    public String mobile;
    public Role roles;
}
