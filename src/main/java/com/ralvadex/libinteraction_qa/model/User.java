package com.ralvadex.libinteraction_qa.model;

import java.io.Serializable;

/**
 * Details of the user
 */

public class User implements Serializable {

    public String attentioncount;//关注数量
    public String avatarpath;//用户头像
    public String cityid;//城市id
    public String fanscount;//粉丝数量
    public String mobile;//手机号
    public String showname;//显示昵称
    public int uid;//用户ID
    public Role roles;
    /**
     * A String here, while the community User holds followType as an int.
     */
    public String followType;
    public String opusCount;//作品数
}
