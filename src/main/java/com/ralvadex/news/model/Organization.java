/*
 * A UserMsg subclass that adds one public field, orgName, for organization users.
 */
package com.ralvadex.news.model;

import com.drarono.ycbaselib.model.user.UserMsg;

/**
 * Function：机构用户实体类
 */
public class Organization extends UserMsg {

    public String orgName; // show name会变，此处为机构名称，不可修改
}
