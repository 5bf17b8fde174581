/*
 * A fan or follow list entry with avatar, display name, fan and attention counts and a big-V type.
 */
package com.ralvadex.news.model;

/**
 * Function：用户粉丝实体
 */
public class UserFansModel {

    public int attentionType;
    public String avatarPath;
    public String showName;
    public int fansCount;
    public int bigVType; // 大V类型，0:否 1:个人大V 2:机构大V
    public int attentionCount;
    public String identityCarLogo;
}
