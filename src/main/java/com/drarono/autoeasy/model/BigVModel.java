/*
 * Serializable data holder for a followable profile: icon, fan and video counts, follow flag,
 * forum id, name and user details.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;

public class BigVModel implements Serializable{
    public String iconurl;
    public int fanscount;
    public int personid;
    public int isfollow;
    public int videocount;
    public int forumid;
    public String name;
    public UserMsg user;
    public BigVModel(){

    }

}
