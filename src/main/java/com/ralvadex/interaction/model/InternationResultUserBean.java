/*
 * User entry with profile counts, work count, type and follow relation. isFlag and singleState
 * start at -1 rather than 0, and isAddAnimotion starts at 0. A value never assigned can therefore
 * be told apart from an assigned 0 for the first two.
 */
package com.ralvadex.interaction.model;

import java.io.Serializable;

public class InternationResultUserBean implements Serializable {
    public int uid;
    public String avatarpath;
    public String showname;
    public int attentioncount;
    public int fanscount;
    public String username;
    public int opusCount;
    public int isFlag = -1;
    public int isAddAnimotion = 0;
    public int type;//默认个人 1:官方
    public int singleState = -1;

    public int followType;//未关注＝０；互相关注＝１；单向关注＝２；登陆用户是否已关注对方＋对方有没有关注登录用户

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
