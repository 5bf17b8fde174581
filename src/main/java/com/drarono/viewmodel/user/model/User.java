package com.drarono.viewmodel.user.model;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable {
    // 用户ID
    public int uid;
    // 用户名
    public String username;
    // 用户展示名
    public String showname;
    // 用户真实姓名
    public String realname;
    // 用户头像
    public String avatarpath;
    // 用户的性别
    public int gender;
    // 用户关注数
    public int attentioncount;
    // 用户粉丝数
    public int fanscount;
    // 用户Opus作品数
    public int opusCount;
    // 用户所在的城市Id
    public int cityid;
    // 用户所在的市
    public String cityname;
    // 该用户拥有的角色信息
    public Roles roles;
    // 手机号
    public String mobile;
    /**
     * 非车文字关系 1=>关注  2=>已关注  3=>互相关注  0=>未关注
     * 用户关注类型
     */
    public int followType;
}
